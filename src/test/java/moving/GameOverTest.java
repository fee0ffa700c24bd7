/*
 * Forces a collision and checks the game-over drawing and how long the game state lasts. With no
 * ad, the score screen follows; with an ad waiting, the full-screen ad comes first and select
 * opens its link.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameOverTest {

    @Test
    public void hittingACarShowsGameOverThenTheScoreScreenOrTheArrivedAd() throws Exception {
        Midlet midlet = Host.start();
        GameCanvas game = Host.carSelect();
        GameTimerTask task = Host.drive(game);
        // Placing an obstacle on the car's centre makes the next tick a collision.
        game.obstacleLayer.thirdSprite.setPosition(game.playerCar.centerX, game.playerCar.centerY);
        task.run();
        assertTrue(game.gameOver);
        Image shot = Image.createImage(240, 320);
        game.paint(shot.getGraphics());
        assertEquals(0xdc1e1e, Host.pixel(shot, 120, 180));
        AdManager.adImage = null;
        // The collision tick plus 298 more keep the game state; the 300th tick in all shows the
        // score.
        Host.run(task, 298);
        assertEquals(GameCanvas.stateGame, GameCanvas.screenState);
        task.run();
        assertEquals(GameCanvas.stateScore, GameCanvas.screenState);

        // The ad service is asked every ten seconds.
        assertTrue(Host.until(() -> AdManager.adImage != null) || Host.until(() -> AdManager.adImage != null));
        midlet.StartGameScreen();
        game.stopTimer();
        task = Host.drive(game);
        Host.crash(game, task);
        // After the crash, the same 300 ticks now end on the full-screen ad, because an ad has
        // arrived.
        Host.run(task, 300);
        assertEquals(GameCanvas.stateFullAd, GameCanvas.screenState);
        game.keyPressed(-5);
        assertTrue(Host.opened("http://localhost/"));
        assertEquals(GameCanvas.stateScore, GameCanvas.screenState);
    }
}
