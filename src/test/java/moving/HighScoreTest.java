/*
 * Checks that a crash stores the score as the best. It also checks that the best carries into the
 * next game.
 */
package moving;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoreTest {

    @Test
    public void bestScoreIsKeptInTheRecordStoreForLaterGamesAndRuns() throws Exception {
        Midlet midlet = Host.start();
        GameCanvas game = Host.carSelect();
        GameTimerTask task = Host.drive(game);
        Host.crash(game, task);
        int best = GameCanvas.score;
        assertEquals(best + ".0", RecordStoreHelper.getValue("HighScore"));

        midlet.StartGameScreen();
        game.stopTimer();
        task = Host.drive(game);
        Host.run(task, 10);
        assertEquals(best, (int) GameCanvas.highScore);
        // Zeroing the in-memory best shows that StartGameScreen reloads it from the record store.
        GameCanvas.highScore = 0;
        midlet.StartGameScreen();
        game.stopTimer();
        assertEquals(best, (int) GameCanvas.highScore);
        assertEquals(best + ".0", RecordStoreHelper.getValue("HighScore"));
    }
}
