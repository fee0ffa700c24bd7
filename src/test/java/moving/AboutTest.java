/*
 * Drives the menu to the About page with keys, then checks its drawing, the links its rows open
 * and the way back. It first waits for the served top-banner link, so the banners are in place
 * before any key.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutShowsItsLinesOpensEachRowAndCloses() throws Exception {
        Host.start();
        Host.until(() -> "http://localhost/".equals(AdData.topAdUrl));
        AdData menu = (AdData) Host.current();
        // Two downs from Start Game reach About (row 3).
        menu.keyReleased(-2);
        menu.keyReleased(-2);
        menu.keyReleased(-5);
        assertEquals(menu.aboutScreen, menu.currentScreen);
        Image shot = Image.createImage(240, 320);
        menu.paint(shot.getGraphics());
        assertTrue(Host.shows(shot, 0xffffff, 70, 110));
        assertEquals(0xdc3c3c, Host.pixel(shot, 235, 315));

        menu.keyReleased(-5);
        assertTrue(Host.opened(Config.privacyPolicyUrl));
        menu.keyReleased(-1);
        menu.keyReleased(-5);
        assertTrue(Host.opened("http://localhost/"));
        menu.keyReleased(-1);
        // Clearing the list means the next check passes only on a fresh open of the same link.
        Host.urls.removeAllElements();
        menu.keyReleased(-5);
        assertTrue(Host.opened("http://localhost/"));
        menu.keyReleased(-2);
        menu.keyReleased(-5);
        assertTrue(Host.until(() -> Host.urls.size() == 2));

        menu.keyReleased(-7);
        assertEquals(menu.menuScreen, menu.currentScreen);
        // Select reopens About, because the menu's own selection never moved from it. The tap on
        // the sampled red corner mark returns to the menu.
        menu.keyReleased(-5);
        menu.pointerPressed(235, 315);
        assertEquals(menu.menuScreen, menu.currentScreen);
    }
}
