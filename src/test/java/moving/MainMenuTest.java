/*
 * Drives the main menu with key releases and one tap. It checks that row moves wrap onto the
 * banners, that select opens the help, about, disclaimer and game screens, and that the last row
 * ends the program.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void menuRowsWrapOverBannersAndOpenEachChoice() throws Exception {
        Midlet midlet = Host.start();
        AdData menu = (AdData) Host.current();
        // Waits until the bottom banner has its link, so that selecting the banner row has a link
        // to open.
        Host.until(() -> "http://localhost/".equals(AdData.bottomAdUrl));
        menu.keyReleased(-1);
        menu.keyReleased(-1);
        menu.keyReleased(-5);
        assertTrue(Host.opened("http://localhost/"));

        menu.keyReleased(-2);
        menu.keyReleased(-2);
        menu.keyReleased(-2);
        menu.keyReleased(-5);
        assertEquals(menu.helpScreen, menu.currentScreen);
        menu.keyReleased(-7);
        menu.keyReleased(-2);
        menu.keyReleased(-5);
        assertEquals(menu.aboutScreen, menu.currentScreen);
        menu.keyReleased(-7);
        assertEquals(menu.menuScreen, menu.currentScreen);

        int rowHeight = AdData.font.getHeight() + 10;
        // The five rows are centred, so the list's top sits half the height less two and a half
        // rows down. Adding three rows and two pixels lands just inside the fourth row.
        menu.pointerPressed(120, menu.getHeight() / 2 - 5 * rowHeight / 2 + 3 * rowHeight + 2);
        assertEquals(menu.disclaimerScreen, menu.currentScreen);
        menu.keyReleased(-7);

        for (int i = 0; i < 3; i++) {
            menu.keyReleased(-1);
        }
        menu.keyReleased(-5);
        assertTrue(Host.waitFor(GameCanvas.class) instanceof GameCanvas);
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);

        midlet.StartMenuScreen();
        Host.waitFor(AdData.class);
        for (int i = 0; i < 4; i++) {
            menu.keyReleased(-2);
        }
        menu.keyReleased(-5);
        assertTrue(Host.ended());
    }
}
