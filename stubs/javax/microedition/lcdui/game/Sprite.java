package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the host's Sprite, loaded in its place from the game's classes: MicroEmulator
 * 2.0.4's pixel-level collidesWith looks for a sprite sheet's frame by dividing the frame number
 * by the sheet's rows instead of its columns, so it throws for every frame after the first of a
 * one-row sheet. This one holds only what the game calls: frames of a sheet, untransformed
 * painting, and collisions by bounds or by opaque pixels.
 */
public class Sprite extends Layer {

    public static final int TRANS_NONE = 0;
    private Image image;
    private int columns;
    private int frameCount;
    private int frame = 0;

    /**
     * Sheets that are not whole frames pass here; MIDP's Sprite throws IllegalArgumentException.
     */
    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public final int getFrame() {
        return frame;
    }

    /**
     * Any frame is taken here; MIDP's Sprite throws IndexOutOfBoundsException for one outside the
     * sequence.
     */
    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void nextFrame() {
        frame = (frame + 1) % frameCount;
    }

    public void prevFrame() {
        frame = (frame + frameCount - 1) % frameCount;
    }

    /**
     * The game only ever sets TRANS_NONE, which is how a sprite is drawn already.
     */
    public void setTransform(int transform) {
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, (frame % columns) * getWidth(), (frame / columns) * getHeight(), getWidth(), getHeight(), TRANS_NONE, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public final boolean collidesWith(Sprite other, boolean pixelLevel) {
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (!isVisible() || !other.isVisible() || width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] theirs = other.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ARGB pixels of the current frame that lie under the given screen area.
     */
    private int[] pixels(int left, int top, int width, int height) {
        int[] argb = new int[width * height];
        image.getRGB(argb, 0, width, (frame % columns) * getWidth() + left - getX(), (frame / columns) * getHeight() + top - getY(), width, height);
        return argb;
    }
}
