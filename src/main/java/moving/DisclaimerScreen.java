/*
 * Draws the wrapped disclaimer text with separator bars and a back icon, and routes key and touch
 * input either to the store link or back to the menu screen. The text is rewrapped with
 * HelpScreen.wrapText on every paint. On screens shorter than 240 pixels the text scrolls, because
 * scrollOffset changes a little on each paint. AdData supplies the size, the font and the menu
 * screen, and this class switches its currentScreen field.
 */
package moving;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen {

    public AdData midlet;
    int screenHeight;
    private int screenWidth;
    private String disclaimerText = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private String[] disclaimerLines;
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int scrollOffset = 0;
    private int lineIndex;
    private int textY;

    public DisclaimerScreen(AdData midlet) {
        this.midlet = midlet;
        screenHeight = midlet.getHeight();
        screenWidth = midlet.getWidth();
        // Scrolling starts from GameCanvas.yoffset rather than zero.
        scrollOffset = GameCanvas.yoffset;
    }

    final void paintDisclaimer(Graphics g) {
        // The size is read again on every paint, so a change in canvas size is picked up at the
        // next repaint.
        screenHeight = midlet.getHeight();
        screenWidth = midlet.getWidth();
        g.setColor(0xffffff);
        disclaimerLines = HelpScreen.wrapText(disclaimerText, textFont, screenWidth);
        if (screenHeight < 240) {
            textY = midlet.font.getHeight() + 5 - scrollOffset;
            int startY = midlet.font.getHeight() + 5;
            lineIndex = 0;
            g.setFont(textFont);
            // Text is clipped to the band between the header and the footer: it starts at
            // fontHeight + 5 and is screenHeight - 2 * fontHeight - 10 high.
            g.setClip(0, startY, screenWidth, screenHeight - 2 * midlet.font.getHeight() - 10);
            while (lineIndex < disclaimerLines.length) {
                g.drawString(disclaimerLines[lineIndex], 2, textY, Graphics.LEFT | Graphics.TOP);
                textY += textFont.getHeight();
                lineIndex++;
            }
            // After the loop, textY is the bottom of the last line. While one more line would
            // still reach past the footer, the offset grows by 5, so the text rises 5 pixels on
            // each paint.
            if (textY + textFont.getHeight() > screenHeight - midlet.font.getHeight()) {
                scrollOffset += 5;
            }
            // Once the text fits, the offset is reset so the next paint starts the text just above
            // the footer. For example, with screenHeight 220 and font height 15 the offset becomes
            // -180, and the text restarts at 20 + 180 = 200 = 220 - 15 - 5. When the two values
            // are exactly equal, neither branch runs.
            if (textY + textFont.getHeight() < screenHeight - midlet.font.getHeight()) {
                scrollOffset = -screenHeight + 2 * (midlet.font.getHeight() + 5);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
        } else {
            textY = midlet.font.getHeight() + 5;
            lineIndex = 0;
            g.setFont(textFont);
            while (lineIndex < disclaimerLines.length) {
                g.drawString(disclaimerLines[lineIndex], 2, textY, Graphics.LEFT | Graphics.TOP);
                textY += textFont.getHeight();
                lineIndex++;
            }
        }
        try {
            if (midlet.font != null) {
                g.setColor(0xf6ea2e);
                // The bars are shifted by GameCanvas.yoffset; any exception while drawing them is
                // swallowed so the back icon is still drawn.
                g.fillRect(0, midlet.font.getHeight() - GameCanvas.yoffset, screenWidth, 2);
            }
            if (AdData.bottomAdImage != null) {
                g.setColor(0xf6ea2e);
                g.fillRect(0, screenHeight - midlet.font.getHeight() - 2 + GameCanvas.yoffset, screenWidth, 2);
            }
        } catch (Exception ex) {
        }
        g.drawImage(ImageAssets.backIcon, screenWidth - ImageAssets.backIcon.getWidth(), screenHeight - ImageAssets.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -5:
                try {
                    // Code -5 opens AdData.storeUrl through the platform; a failure only prints a
                    // message.
                    midlet.midlet.platformRequest(AdData.storeUrl);
                } catch (Exception e) {
                    System.out.println("Add");
                }
                return;

            case -6:
                return;

            case -7:
                midlet.currentScreen = midlet.menuScreen;
                return;

            case -2:
                return;

            case -1:
                return;
        }
    }

    protected final void handlePointer(int x, int y) {
        // Three strips are tried in order: the footer above the back icon's row, the footer left
        // of the back icon, and the header. Each acts like key -5. The first strip has area only
        // when the back icon is shorter than the font. All bounds are strict, so edge pixels do
        // not count.
        if (x > 0 && x < screenWidth && y > screenHeight - midlet.font.getHeight() && y < screenHeight - ImageAssets.backIcon.getHeight()) {
            handleKey(-5);
            return;
        } else if (x > 0 && x < screenWidth - ImageAssets.backIcon.getWidth() && y > screenHeight - midlet.font.getHeight() && y < screenHeight) {
            handleKey(-5);
            return;
        } else if (x > 0 && x < screenWidth && y > 0 && y < midlet.font.getHeight()) {
            handleKey(-5);
            return;
        }

        // Reached only when no strip matched; a touch in the back icon's corner returns to the
        // menu.
        if (x > screenWidth - ImageAssets.backIcon.getWidth() && y > screenHeight - ImageAssets.backIcon.getHeight()) {
            midlet.currentScreen = midlet.menuScreen;
        }
    }
}
