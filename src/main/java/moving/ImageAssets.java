/*
 * Runs a loading canvas whose 250 ms timer calls poll. Each call loads one image into a static
 * field read by other screens, counts it and repaints the bar. After the fourth call, poll cancels
 * the timer and asks the MIDlet for the menu. A failed load is only printed and still counted, so
 * the menu opens with that field left null. scaleImage is a stateless helper also used by the
 * splash screen.
 */
package moving;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading screen: each poll loads the next shared image and fills the progress bar; after the
 * last it opens the main menu. Also holds the image scaling every screen uses.
 */
public final class ImageAssets extends Canvas {

    public static Image soundButtonImage, backIcon, closeIcon;
    /**
     * Must equal the number of cases in poll: the bar divides by it, and loading ends when
     * loadedCount reaches it.
     */
    private static final int imageCount = 4;
    private Midlet midlet;
    private Timer pollTimer;
    private int loadedCount = 0;

    public ImageAssets(Midlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
    }

    protected final void showNotify() {
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new PollTask(this), 250L, 250L);
        }
    }

    final void poll() {
        try {
            switch (loadedCount) {
                case 0:
                    soundButtonImage = scaleImage(Image.createImage("/res/soundButton.png"), 30, 30);
                    break;
                case 1:
                    backIcon = scaleImage(Image.createImage("/res/back.png"), 30, 30);
                    break;
                case 2:
                    closeIcon = scaleImage(Image.createImage("/res/close.png"), 30, 30);
                    break;
                case 3:
                    AdData.fallbackAdImage = scaleImage(Image.createImage("/res/ad.png"), 240, 50);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadedCount++;
        repaint();
        if (loadedCount == imageCount) {
            pollTimer.cancel();
            midlet.StartMenuScreen();
        }
    }

    protected final void paint(Graphics g) {
        int width = getWidth(), height = getHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        g.setColor(255, 255, 255);
        g.drawRect(width / 8, height / 2 - 5, (3 * width) / 4, 10);
        g.setColor(246, 234, 46);
        // The fill is the frame's inner width times the fraction loaded. On a 240-pixel screen the
        // frame is 180 wide, so two of four images give 179 * 2 / 4 = 89 pixels.
        g.fillRect(width / 8 + 1, height / 2 - 4, ((3 * width) / 4 - 1) * loadedCount / imageCount, 9);
    }

    /**
     * Returns a new image of exactly width x height, resampled by nearest neighbour, alpha kept.
     */
    public static Image scaleImage(Image source, int width, int height) {
        int sourceWidth = source.getWidth(), sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each target coordinate is scaled back to the source with integer division.
                // Shrinking 60 to 30 pixels reads column x * 60 / 30, every second pixel, and rows
                // are picked the same way.
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
