/*
 * Shows one image centred on black. show(true) starts a thread that sleeps two seconds and then
 * calls midlet.restoreScreen; show(false) starts nothing. The image is scaled once, to the
 * configured full width and half height. If loading fails, paint draws only the background.
 */
package moving;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The splash shown at first start; after about two seconds it hands over to the loading screen
 * through midlet.restoreScreen (ScreenNo is still 0 then).
 */
public final class SplashScreen extends Canvas implements Runnable {

    private Midlet midlet;
    private Image splashImage;

    public SplashScreen(Midlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            splashImage = ImageAssets.scaleImage(Image.createImage("/res/splash.png"), Config.screenWidth, Config.screenHeight / 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void show(boolean start) {
        if (start) {
            new Thread(this).start();
        }
    }

    public final void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        midlet.restoreScreen();
    }

    protected final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (splashImage != null) {
            g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
