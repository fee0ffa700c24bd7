/*
 * Resizes the canvas to landscape and checks that paint shows only a dark notice with white text.
 * Keys and taps then change neither the car-select state nor ScreenNo, and play can begin only
 * after the portrait size returns.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class OrientationNoticeTest {

    @Test
    public void anotherSizeShowsOnlyTheNoticeAndIgnoresInputUntilItIsBack() throws Exception {
        GameCanvas game = Host.carSelect();
        game.sizeChanged(320, 240);
        Image shot = Image.createImage(320, 240);
        game.paint(shot.getGraphics());
        assertEquals(0x191919, Host.pixel(shot, 5, 5));
        assertTrue(Host.shows(shot, 0xffffff, 55, 130));
        game.keyReleased(-5);
        game.keyPressed(-7);
        // The bottom-right corner tap, which leaves a game in other tests, is ignored while the
        // notice shows.
        game.pointerPressed(235, 315);
        game.pointerReleased(235, 315);
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
        assertEquals(2, Midlet.ScreenNo);

        game.sizeChanged(240, 320);
        game.keyReleased(-5);
        assertEquals(GameCanvas.stateGame, GameCanvas.screenState);
    }
}
