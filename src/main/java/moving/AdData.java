/*
 * Draws a full-screen menu canvas and sends each key or tap either to the open sub-page or to its
 * own seven-row selection. currentScreen picks the page, and paint, keyReleased and pointerPressed
 * all branch on it in the same order. The selected field indexes rows 0 to 6, and selectRow turns
 * that index into an action. The banner images and links are static, so other code can replace
 * them while this canvas only draws and opens them.
 */
package moving;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdRequest;

/**
 * The main menu, with the help, about and disclaimer pages drawn inside it, and the banner ads
 * that the menu, car select and game screens share. Rows: 0 the top banner, 1 to 5 the menu
 * items, 6 the bottom banner.
 */
public final class AdData extends Canvas {

    Midlet midlet;
    /**
     * Page codes for currentScreen, compared with ==. Each handler tests help, then about, then
     * disclaimer, and treats any other value as the menu.
     */
    int currentScreen = 0, menuScreen = 0, helpScreen = 1, aboutScreen = 2, disclaimerScreen = 3;
    public static Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Image topAdImage, bottomAdImage, fallbackAdImage;
    public static String topAdUrl, bottomAdUrl;
    public static String storeUrl = "http://" + Config.siteHost + "/";
    private String[] items = {"Start Game", "Help", "About", "Disclaimer", "Exit"};
    /**
     * Selection starts on row 1 (Start Game). firstIndex 0 and lastIndex items.length + 1 = 6 are
     * the banner rows, so up and down cycle through seven positions.
     */
    private int selected = 1, firstIndex = 0, lastIndex = items.length + 1;
    private HelpScreen helpPage;
    private AboutScreen aboutPage;
    private DisclaimerScreen disclaimerPage;
    private Timer menuTimer;

    public AdData(Midlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        helpPage = new HelpScreen(this);
        aboutPage = new AboutScreen(this);
        disclaimerPage = new DisclaimerScreen(this);
    }

    /**
     * The menu tick starts the first time the menu shows and is never cancelled: it also refreshes
     * the game's banners.
     */
    protected final void showNotify() {
        // The null check lets later showNotify calls, made each time the menu returns, reuse the
        // running timer rather than start a second one.
        if (menuTimer == null) {
            menuTimer = new Timer();
            menuTimer.schedule(new MenuTimerTask(this), 100L, 100L);
        }
    }

    final void update() {
        repaint();
    }

    final void refreshAd() {
        // Requests a banner of screen width and 50 pixels high, the same strip height that paint
        // and pointerPressed reserve.
        new AdRequest(midlet, Config.appId, getWidth(), 50, midlet.gameCanvas, Config.storeName, "false").request();
    }

    private int rowHeight() {
        return font.getHeight() + 10;
    }

    private int rowTop(int row) {
        // Centres the five-row block on the screen. With a 320-pixel screen and 24-pixel rows, row
        // 1 starts at 160 - 60 = 100 and row 6 starts at 220; row 6 is the lower bound for taps.
        return getHeight() / 2 - (items.length * rowHeight()) / 2 + (row - 1) * rowHeight();
    }

    protected final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Banners appear only behind the menu and the About page; Help and Disclaimer get a plain
        // black background.
        if (currentScreen == menuScreen || currentScreen == aboutScreen) {
            if (topAdImage != null) {
                // Anchored by its bottom edge, so the image ends at y = 50 - yoffset whatever its
                // height. pointerPressed uses the same strip bounds.
                g.drawImage(topAdImage, 0, 50 - GameCanvas.yoffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (bottomAdImage != null) {
                g.drawImage(bottomAdImage, 0, getHeight() - 50 + GameCanvas.yoffset, Graphics.TOP | Graphics.LEFT);
            }
        }
        g.setColor(255, 255, 255);
        if (currentScreen == helpScreen) {
            helpPage.paintHelp(g);
        } else if (currentScreen == aboutScreen) {
            aboutPage.paint(g);
        } else if (currentScreen == disclaimerScreen) {
            disclaimerPage.paintDisclaimer(g);
        } else {
            g.setFont(font);
            for (int row = 1; row <= items.length; row++) {
                if (row == selected) {
                    g.setColor(246, 234, 46);
                } else {
                    g.setColor(255, 255, 255);
                }
                g.drawString(items[row - 1], getWidth() / 2, rowTop(row), Graphics.HCENTER | Graphics.TOP);
            }
            g.setColor(246, 234, 46);
            // A selected banner has no text to colour, so a 2-pixel yellow bar on the strip's
            // inner edge marks it.
            if (selected == firstIndex) {
                g.fillRect(0, 50 - GameCanvas.yoffset, getWidth(), 2);
            }
            if (selected == lastIndex) {
                g.fillRect(0, getHeight() - 50 - 2 + GameCanvas.yoffset, getWidth(), 2);
            }
        }
    }

    private void selectRow() {
        switch (selected) {
            case 0:
                midlet.iOpenUrl(topAdUrl);
                break;
            case 1:
                midlet.StartGameScreen();
                break;
            case 2:
                currentScreen = helpScreen;
                break;
            case 3:
                currentScreen = aboutScreen;
                break;
            case 4:
                currentScreen = disclaimerScreen;
                break;
            case 5:
                midlet.midpStop();
                break;
            case 6:
                midlet.iOpenUrl(bottomAdUrl);
                break;
        }
    }

    protected final void keyReleased(int keyCode) {
        if (currentScreen == helpScreen) {
            helpPage.handleKey(keyCode);
        } else if (currentScreen == aboutScreen) {
            aboutPage.handleKey(keyCode);
        } else if (currentScreen == disclaimerScreen) {
            disclaimerPage.handleKey(keyCode);
        } else {
            switch (keyCode) {
                case -1://up
                    selected--;
                    // Up from the top banner (0) wraps to the bottom banner (6), and down from 6
                    // wraps back to 0.
                    if (selected < firstIndex) {
                        selected = lastIndex;
                    }
                    break;
                case -2://down
                    selected++;
                    if (selected > lastIndex) {
                        selected = firstIndex;
                    }
                    break;
                case -5:
                    selectRow();
                    break;
            }
        }
        repaint();
    }

    /**
     * A tap on a row does what select does on it; a tap in a banner strip opens that banner.
     */
    protected final void pointerPressed(int x, int y) {
        if (currentScreen == helpScreen) {
            helpPage.handlePointer(x, y);
        } else if (currentScreen == aboutScreen) {
            aboutPage.handlePointer(x, y);
        } else if (currentScreen == disclaimerScreen) {
            disclaimerPage.handlePointer(x, y);
        } else if (y < 50 - GameCanvas.yoffset) {
            selected = firstIndex;
            selectRow();
        } else if (y >= getHeight() - 50 + GameCanvas.yoffset) {
            selected = lastIndex;
            selectRow();
        } else if (y >= rowTop(1) && y < rowTop(items.length + 1)) {
            // Integer division picks the row: with rows of 24 starting at 100, y = 130 gives 30 /
            // 24 + 1 = 2 (Help). Taps in the gaps select nothing.
            selected = (y - rowTop(1)) / rowHeight() + 1;
            selectRow();
        }
        repaint();
    }
}
