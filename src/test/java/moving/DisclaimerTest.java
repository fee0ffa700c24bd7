package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DisclaimerTest {

    @Test
    public void disclaimerShowsItsTextGoesBackAndOpensTheStore() throws Exception {
        Host.start();
        AdData menu = (AdData) Host.current();
        for (int i = 0; i < 3; i++) {
            menu.keyReleased(-2);
        }
        menu.keyReleased(-5);
        assertEquals(menu.disclaimerScreen, menu.currentScreen);
        Image shot = Image.createImage(240, 320);
        menu.paint(shot.getGraphics());
        assertTrue(Host.shows(shot, 0xffffff, 36, 120));
        menu.keyReleased(-5);
        assertTrue(Host.opened("http://www.studio.example/"));
        menu.keyReleased(-7);
        assertEquals(menu.menuScreen, menu.currentScreen);
    }
}
