/*
 * Checks the pause rules. Moving into a banner lane, or leaving for the menu, clears touchHeld and
 * freezes the score. A screen tap, or a return to the game lane, sets touchHeld again, after which
 * each timer tick adds one point.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PauseAndResumeTest {

    @Test
    public void bannerLaneOrLeavingPausesAndTapOrGameLaneResumes() throws Exception {
        Midlet midlet = Host.start();
        GameCanvas game = Host.carSelect();
        GameTimerTask task = Host.drive(game);
        game.keyPressed(-1);
        assertFalse(GameCanvas.touchHeld);
        int score = GameCanvas.score;
        // Five ticks while paused must leave the score unchanged. The paint then checks the pause
        // overlay's colour near the centre.
        Host.run(task, 5);
        assertEquals(score, GameCanvas.score);
        Image shot = Image.createImage(240, 320);
        game.paint(shot.getGraphics());
        assertEquals(0x9696dc, Host.pixel(shot, 120, 130));
        game.keyPressed(-2);
        assertTrue(GameCanvas.touchHeld);
        Host.run(task, 5);
        assertEquals(score + 5, GameCanvas.score);

        midlet.StartMenuScreen();
        assertTrue(Host.until(() -> !GameCanvas.touchHeld));
        Display.getDisplay(midlet).setCurrent(game);
        Host.waitFor(GameCanvas.class);
        game.pointerPressed(120, 160);
        game.pointerReleased(120, 160);
        assertTrue(GameCanvas.touchHeld);
        game.keyPressed(-7);
        assertTrue(Host.waitFor(AdData.class) instanceof AdData);
    }
}
