/*
 * Checks HelpScreen.wrapText. A width just short of the whole text pushes the last word down. Each
 * '!' starts a new line, dropping the mark and the spaces around it.
 */
package moving;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class WrapTextTest {

    @Test
    public void wrapsAtTheWidthAndBreaksAtTheMark() throws Exception {
        Host.start();
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        assertArrayEquals(new String[] {"one two", "three"}, HelpScreen.wrapText("one two three", font, font.stringWidth("one two thre")));
        assertArrayEquals(new String[] {"How to:", "1. Go left."}, HelpScreen.wrapText("How to: !1. Go left. !", font, 240));
    }
}
