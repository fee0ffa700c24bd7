/*
 * Draws the about page on the menu canvas and turns keys and touches into opening a URL or going
 * back to the menu. The page shows a title, version, developer and a privacy-policy link between
 * the ad banners. A single index, selected, links the parts: 0 is the top ad, 1 the privacy link
 * and lastIndex + 1 the bottom ad. paint highlights that row, and the select key opens its URL.
 * Touches never change selected; they call handleKey(-5) and so open whatever row is currently
 * selected.
 */
package moving;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen {
    /**
     * The privacy row index; the bottom ad row sits one past it, at 2.
     */
    private int lastIndex = 1;
    
    int screenHeight,selected = 1;
    private int firstIndex, maxIndex;
    private int screenWidth;
    public AdData canvas;    
    private boolean itemEnabled[] = {
    	true,true
	};

    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /** Creates a new instance of About */
    public AboutScreen(AdData canvas) 
    {
        this.canvas = canvas;
        screenHeight = canvas.getHeight();
        screenWidth = canvas.getWidth();
        // With both itemEnabled flags true, firstIndex is 0 and maxIndex is lastIndex + 1 = 2; a
        // false bottom flag would stop the key range at 1.
        if (itemEnabled[0]) {
            firstIndex = 0;
        } else {
            firstIndex = 1;
        }
        if (itemEnabled[1]) {
            maxIndex = lastIndex + 1;
        } else {
            maxIndex = lastIndex;
        }
    }

    final void paint(Graphics g) 
    {
    	// Size is read again on each paint, so the layout follows the canvas if its size changes
    	// after construction.
    	screenHeight = canvas.getHeight();
    	screenWidth = canvas.getWidth();
        g.setColor(255, 255, 255);
        g.setFont(font);
        g.drawString("Speed Perfect Shift", screenWidth / 2, AdData.topAdImage.getHeight() + 20,
                Graphics.HCENTER | Graphics.TOP);
        g.drawString("Version: 1.0.0", screenWidth / 2, AdData.topAdImage.getHeight() + 5 + (2 * font.getHeight()),
                Graphics.HCENTER | Graphics.TOP);
        g.drawString("Developed By:", screenWidth / 2, AdData.topAdImage.getHeight() + 5 + (3 * font.getHeight()),
                Graphics.HCENTER | Graphics.TOP);
        g.drawString("Example Studio", screenWidth / 2, AdData.topAdImage.getHeight() + 5 + (4 * font.getHeight()),
                Graphics.HCENTER | Graphics.TOP);
        g.setColor(255, 255, 255);
        // The link sits one font line plus 5 px above a bottom band assumed to be as tall as the
        // top ad image.
        g.drawString("Read Privacy policy", screenWidth / 2,screenHeight- AdData.topAdImage.getHeight() - (font.getHeight() + 5),
                Graphics.HCENTER | Graphics.TOP);
        
        try {
        	// A 2 px yellow bar goes under the top banner for 0 and above the bottom banner for 2;
        	// otherwise the link gets a text-wide underline, still white from the earlier
        	// setColor.
        	if (AdData.topAdImage != null && selected==0) {
                g.setColor(246, 234, 46);
                g.fillRect(0, AdData.topAdImage.getHeight()-GameCanvas.yoffset, screenWidth, 2);
        	}
        	else if(AdData.bottomAdImage != null && selected== lastIndex+1) {
        		g.setColor(246, 234, 46);
        		g.fillRect(0, screenHeight-AdData.topAdImage.getHeight()-2+GameCanvas.yoffset, screenWidth, 2);
        	}
        	else {
        		g.fillRect(screenWidth/2-font.stringWidth("Read Privacy policy")/2,screenHeight-AdData.topAdImage.getHeight()-5,font.stringWidth("Read Privacy policy"),2);
        	}
            
        } catch (Exception e) {
        }
        g.drawImage(ImageAssets.closeIcon, screenWidth-ImageAssets.closeIcon.getWidth(), screenHeight - ImageAssets.closeIcon.getHeight(),
                Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Up from 0 wraps to maxIndex 2 and down from 2 wraps to firstIndex 0; -7 switches the canvas
     * to its menu screen; -5 opens the URL of the selected row and prints a message if the
     * platform request fails.
     */
    protected final void handleKey(int code) {
        switch (code) {
            case -1://up
                selected--;
                if (selected < firstIndex) {
                    selected = maxIndex;
                }
                break;

            case -2://down
                selected++;
                if (selected > maxIndex) {
                    selected = firstIndex;
                }
                break;
            case -7:
                canvas.currentScreen = canvas.menuScreen;
                break;
            case -5:
            	if(selected == 0) {
            		try {
            			canvas.midlet.platformRequest(AdData.topAdUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
            	}else if(selected == 1) {
            		try {
            		canvas.midlet.platformRequest(Config.privacyPolicyUrl);
            		 } catch (Exception e) {
                         System.out.println("Add");
                     }
            	}else if(selected==lastIndex+1) {
            		try {
            			canvas.midlet.platformRequest(AdData.bottomAdUrl);
                    } catch (Exception e) {
                        System.out.println("Add");
                    }
            	}
            	break;
        }
    }

    /**
     * Regions are tested in order and the first hit wins. The bottom band above the close icon,
     * the band left of it, the link strip just above it and the top band all call handleKey(-5).
     * Only the close-icon corner, reached when the earlier tests fail, returns to the menu.
     */
    protected final void handlePointer(int x, int y) {       
        if(x > 0 && x < screenWidth
        		&& y > screenHeight -  AdData.topAdImage.getHeight()
        		&& y < (screenHeight - ImageAssets.closeIcon.getHeight())){
        	handleKey(-5);
            return;
        }
        if(x > 0 && x < screenWidth-ImageAssets.closeIcon.getWidth()) {
        	if(y > screenHeight -  AdData.topAdImage.getHeight() && y < screenHeight){
        	handleKey(-5);
            return;
            }
        }
        if(y >= screenHeight -  AdData.topAdImage.getHeight()-(font.getHeight() + 5) && y <screenHeight - AdData.topAdImage.getHeight()){
        	handleKey(-5);
            return;
        }
        
        if(x > 0 && x < screenWidth && y > 0 && y<AdData.topAdImage.getHeight()){
        	handleKey(-5);
            return;
        }
        if(x > screenWidth-ImageAssets.closeIcon.getWidth() && y > screenHeight-ImageAssets.closeIcon.getHeight()){
        	canvas.currentScreen = canvas.menuScreen;
        	return;
        }
    }
}
