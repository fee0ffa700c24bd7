/*
 * Plays one game from car select. A select and two presses step through two help images to the
 * ready view, and the timer holds scoring until the ready wait ends. It checks that steering by
 * key and by tap moves the car by fixed steps, that the magnet gathers coins, that a forced crash
 * ends on the roadside, and that a left-half touch held over a restart steers nothing.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest {

    @Test
    public void helpImagesThenReadyThenDrivingSteeringCoinsAndRoadsideCrash() throws Exception {
        GameCanvas game = Host.carSelect();
        Image shot = Image.createImage(240, 320);
        game.keyReleased(-5);
        game.paint(shot.getGraphics());
        assertEquals(0x283ca0, Host.pixel(shot, 120, 160));
        game.keyPressed(-5);
        game.paint(shot.getGraphics());
        assertEquals(0x3c5ac8, Host.pixel(shot, 120, 160));
        game.keyPressed(-5);
        game.paint(shot.getGraphics());
        assertEquals(0x1eb4dc, Host.pixel(shot, 120, 130));

        GameTimerTask task = new GameTimerTask(game);
        // The ready wait outlasts 99 ticks. The next 11 end it, and each of them scores, giving
        // 11.
        Host.run(task, 99);
        assertTrue(game.readyPending);
        assertEquals(0, GameCanvas.score);
        Host.run(task, 11);
        assertFalse(game.readyPending);
        assertEquals(11, GameCanvas.score);
        game.paint(shot.getGraphics());
        assertEquals(0x5a5a5a, Host.pixel(shot, 100, 250));

        int x = game.playerCar.centerX;
        game.keyPressed(54);
        Host.run(task, 5);
        game.keyReleased(54);
        game.keyPressed(-3);
        Host.run(task, 2);
        game.keyReleased(-3);
        // The key-54 hold and the -3 hold net six pixels together. The right-half tap, held three
        // ticks, adds six more, so two per tick.
        assertEquals(x + 6, game.playerCar.centerX);
        game.pointerPressed(200, 160);
        Host.run(task, 3);
        game.pointerReleased(200, 160);
        assertEquals(x + 12, game.playerCar.centerX);

        game.playerCar.magnetOn = true;
        for (int i = 0; i < 100 && GameCanvas.coins == 0; i++) {
            task.run();
        }
        assertTrue(GameCanvas.coins > 0);

        Host.crash(game, task);
        assertTrue(game.gameOver);
        assertTrue(game.playerCar.hitRoadside);

        // A left-half touch that outlasts the crash steers no part of the next game.
        Midlet.Jigsaw.StartGameScreen();
        game.stopTimer();
        task = Host.drive(game);
        game.pointerPressed(20, 160);
        for (int i = 0; i < 400 && GameCanvas.touchHeld; i++) {
            task.run();
        }
        game.pointerReleased(20, 160);
        GameCanvas.showScoreState();
        game.pointerPressed(235, 315);
        game.pointerReleased(235, 315);
        x = game.playerCar.centerX;
        Host.run(Host.drive(game), 5);
        assertEquals(x, game.playerCar.centerX);
    }
}
