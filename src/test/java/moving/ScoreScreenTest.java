/*
 * After a crash, 300 ticks bring the score screen, whose paint shows white text, and -7 goes back
 * to the menu. A fresh game put straight into the score state then returns to car select by the
 * bottom-right corner tap. The score is reset to zero and ScreenNo is 2.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ScoreScreenTest {

    @Test
    public void scoreScreenShowsScoresBackGoesToMenuAndCornerStartsANewGame() throws Exception {
        Midlet midlet = Host.start();
        GameCanvas game = Host.carSelect();
        GameTimerTask task = Host.drive(game);
        Host.crash(game, task);
        AdManager.adImage = null;
        Host.run(task, 300);
        assertEquals(GameCanvas.stateScore, GameCanvas.screenState);
        Image shot = Image.createImage(240, 320);
        game.paint(shot.getGraphics());
        assertTrue(Host.shows(shot, 0xffffff, 100, 230));
        game.keyPressed(-7);
        assertTrue(Host.waitFor(AdData.class) instanceof AdData);

        midlet.StartGameScreen();
        game.stopTimer();
        Host.waitFor(GameCanvas.class);
        GameCanvas.showScoreState();
        game.pointerPressed(235, 315);
        game.pointerReleased(235, 315);
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
        assertEquals(0, GameCanvas.score);
        assertEquals(2, Midlet.ScreenNo);
    }
}
