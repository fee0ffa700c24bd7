/*
 * Opens Help from the menu and checks its wrapped text, the studio link and the return by key. It
 * then reopens Help and checks the tap targets.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class HelpTest {

    @Test
    public void helpShowsWrappedTextGoesBackAndOpensTheStore() throws Exception {
        Host.start();
        Host.until(() -> "http://localhost/".equals(AdData.topAdUrl));
        AdData menu = (AdData) Host.current();
        // One down from Start Game reaches Help (row 2).
        menu.keyReleased(-2);
        menu.keyReleased(-5);
        assertEquals(menu.helpScreen, menu.currentScreen);
        Image shot = Image.createImage(240, 320);
        menu.paint(shot.getGraphics());
        int top = AdData.font.getHeight() + 5, bottom = top + AdData.font.getHeight();
        assertTrue(Host.shows(shot, 0xffffff, top, bottom) && Host.shows(shot, 0, top, bottom));
        assertEquals(0xc8c8c8, Host.pixel(shot, 235, 315));

        menu.keyReleased(-5);
        assertTrue(Host.opened("http://www.studio.example/"));
        menu.keyReleased(-7);
        assertEquals(menu.menuScreen, menu.currentScreen);

        // Select reopens Help, as the menu's selection is still on it. A bottom-left tap opens the
        // studio link, and a bottom-right tap closes the page.
        menu.keyReleased(-5);
        Host.urls.removeAllElements();
        menu.pointerPressed(10, 318);
        assertTrue(Host.opened("http://www.studio.example/"));
        menu.pointerPressed(235, 315);
        assertEquals(menu.menuScreen, menu.currentScreen);
    }
}
