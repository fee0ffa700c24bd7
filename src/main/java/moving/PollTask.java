/*
 * Timer task whose every run calls poll on the ImageAssets object it was given.
 */
package moving;

import java.util.TimerTask;

final class PollTask extends TimerTask {
    private ImageAssets target;

    public PollTask(ImageAssets theImages) {
        target = theImages;
    }

    public final void run() {
        target.poll();
    }
}
