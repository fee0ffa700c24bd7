/*
 * Draws the wrapped help text, with scrolling on screens under 240 pixels high, separator bars and
 * a back icon, and maps key and touch input to the store link or the menu. It also provides the
 * static wrapText that both this screen and the disclaimer screen use to break text into lines
 * that fit the screen width. In the help text a "!" right after a space forces a line break and is
 * not drawn. The scroll, bar and touch rules match those of the disclaimer screen, except that
 * here scrolling starts at zero and the bottom bar is placed by the bottom ad's height instead of
 * the font's height.
 */
package moving;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen {

    public AdData midlet;
    int screenHeight;
    private int screenWidth;
    private String helpText = "How to use application : !1. Select start game to  begin. !2.Press 4/6 key or touch left/right to  move left and right. !";
    private String[] helpLines;
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int scrollOffset = 0;
    private int lineIndex;
    private int textY;

    public HelpScreen(AdData midlet) {
        this.midlet = midlet;
        screenHeight = midlet.getHeight();
        screenWidth = midlet.getWidth();
    }

    final void paintHelp(Graphics g) {
        screenHeight = midlet.getHeight();
        screenWidth = midlet.getWidth();
        g.setColor(0xffffff);
        helpLines = HelpScreen.wrapText(helpText, textFont, screenWidth);
        if (screenHeight < 240) {
            textY = midlet.font.getHeight() + 5 - scrollOffset;
            int startY = midlet.font.getHeight() + 5;
            lineIndex = 0;
            g.setFont(textFont);
            g.setClip(0, startY, screenWidth, screenHeight - 2 * midlet.font.getHeight() - 10);
            while (lineIndex < helpLines.length) {
                g.drawString(helpLines[lineIndex], 2, textY, Graphics.LEFT | Graphics.TOP);
                textY += textFont.getHeight();
                lineIndex++;
            }
            // While one more line would pass the footer, the text rises 5 pixels per paint. Once
            // it fits, the offset is set to -screenHeight + 2 * (fontHeight + 5) so the text
            // restarts just above the footer.
            if (textY + textFont.getHeight() > screenHeight - midlet.font.getHeight()) {
                scrollOffset += 5;
            }
            if (textY + textFont.getHeight() < screenHeight - midlet.font.getHeight()) {
                scrollOffset = -screenHeight + 2 * (midlet.font.getHeight() + 5);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
        } else {
            textY = midlet.font.getHeight() + 5;
            lineIndex = 0;
            g.setFont(textFont);
            while (lineIndex < helpLines.length) {
                g.drawString(helpLines[lineIndex], 2, textY, Graphics.LEFT | Graphics.TOP);
                textY += textFont.getHeight();
                lineIndex++;
            }
        }
        try {
            if (midlet.font != null) {
                g.setColor(0xf6ea2e);
                g.fillRect(0, midlet.font.getHeight() - GameCanvas.yoffset, screenWidth, 2);
            }
            if (AdData.bottomAdImage != null) {
                g.setColor(0xf6ea2e);
                // The bottom bar sits just above the bottom ad image, using that image's height,
                // and is shifted by GameCanvas.yoffset.
                g.fillRect(0, screenHeight - AdData.bottomAdImage.getHeight() - 2 + GameCanvas.yoffset, screenWidth, 2);
            }
        } catch (Exception ex) {
        }
        g.drawImage(ImageAssets.backIcon, screenWidth - ImageAssets.backIcon.getWidth(), screenHeight - ImageAssets.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    protected final void handleKey(int keyCode) {
        switch (keyCode) {
            case -5:
                try {
                    // Code -5 opens AdData.storeUrl, -7 returns to the menu, and the other codes
                    // do nothing.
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
        // Touches in the footer strips or the header act as key -5. Only if none of them match is
        // the back icon corner tested, and that returns to the menu.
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

        if (x > screenWidth - ImageAssets.backIcon.getWidth() && y > screenHeight - ImageAssets.backIcon.getHeight()) {
            midlet.currentScreen = midlet.menuScreen;
        }
    }

    /**
     * Splits on single spaces and adds word widths, plus one space width whenever the line is not
     * empty. When a word would overflow, the line so far is emitted and the word starts a new
     * line. A word wider than width is never split and is kept alone on its own line. Example:
     * with width 100, words 40, 40 and 40 wide and a space 5 wide, the second word gives 85 and
     * fits, while the third gives 130, so the first two are emitted and the new line starts at 40.
     * Empty text gives an empty array.
     */
    public static String[] wrapText(String text, Font font, int width) {
        Vector strings = new Vector();
        StringBuffer currentString = new StringBuffer();
        int currentLineWidth = 0;
        String LineSplit = "!";
        String nextLine = "";
        int wordStart = 0;
        int wordEnd = text.indexOf(' ');
        if (wordEnd == -1) {
            wordEnd = text.length();
        }
        int spaceLength = font.stringWidth(" ");
        while (wordEnd != -1) {
            String word = text.substring(wordStart, wordEnd);
            // nextLine is the character just after the space that ends this word; when it is "!",
            // the word is the last on its line.
            if (wordEnd < text.length() - 1) {
                nextLine = text.substring(wordEnd + 1, wordEnd + 2);
            } else {
                nextLine = "";
            }
            int wordLength = font.stringWidth(word);
            currentLineWidth += wordLength;
            if (currentString.length() > 0) {
                currentLineWidth += spaceLength;
            }
            // On a forced break the word is appended to the current line, which is emitted first
            // if it had already overflowed. The line is then emitted and the width restarts at 0.
            // On a plain overflow the word carries over and the width restarts at its own width.
            if ((currentString.length() > 0 && currentLineWidth > width) || LineSplit.equalsIgnoreCase(nextLine)) {
                if (LineSplit.equalsIgnoreCase(nextLine)) {
                    if (currentString.length() > 0 && currentLineWidth > width) {
                        strings.addElement(currentString.toString());
                        currentString.setLength(0);
                    }
                    currentString.append(currentString.length() > 0 ? " " : "").append(word);
                }
                strings.addElement(currentString.toString());
                currentString.setLength(0);
                if (!LineSplit.equalsIgnoreCase(nextLine)) {
                    currentString.append(word);
                }
                currentLineWidth = LineSplit.equalsIgnoreCase(nextLine) ? 0 : wordLength;
            } else {
                if (currentString.length() > 0) {
                    currentString.append(' ');
                }
                currentString.append(word);
            }
            // The last word has been handled; this exit also covers text without any spaces.
            if (wordEnd == text.length()) {
                break;
            }
            if (LineSplit.equalsIgnoreCase(nextLine)) {
                // Skips both the space and the "!", so the next word begins right after the
                // marker, as in "!1.".
                wordStart = wordEnd + 2;
            } else {
                wordStart = wordEnd + 1;
            }
            wordEnd = text.indexOf(' ', wordStart);
            if (wordEnd == -1) {
                wordEnd = text.length();
            }
        }
        // Emits the final partial line; an empty one, left by a trailing " !", is dropped.
        if (currentString.length() > 0) {
            strings.addElement(currentString.toString());
        }
        String[] result = new String[strings.size()];
        strings.copyInto(result);
        return result;
    }
}
