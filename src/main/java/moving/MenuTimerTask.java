/*
 * Runs as a repeating menu timer. Each tick it updates the canvas and fills a missing top or
 * bottom ad with the fallback image and site URL. Since tickCount starts at 1 and resets to 0
 * before the increment, the ad refreshes every 25 ticks.
 */
package moving;

import java.util.TimerTask;

final class MenuTimerTask extends TimerTask {

    private AdData canvas;
    private int tickCount=1;

    /**
     * Creates a new instance of MenuTimerTask
     */
    public MenuTimerTask(AdData canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.update();
        if(AdData.topAdImage==null){
        		AdData.topAdImage=AdData.fallbackAdImage;
        		AdData.topAdUrl="http://www.studio.example/";
        	}
        if(AdData.bottomAdImage == null){
			AdData.bottomAdImage=AdData.fallbackAdImage;
			AdData.bottomAdUrl="http://www.studio.example/";
		}
        if(tickCount%25 == 0){
            canvas.refreshAd();
            tickCount=0;
        }
        tickCount++;
    }
}
