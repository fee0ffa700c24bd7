/*
 * Checks that painting the game compares the score with the stored best. A lower score leaves 50
 * in memory and in storage, while a higher one replaces both, stored as a float string.
 */
package moving;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class HighScoreRuleTest {

    @Test
    public void aStoredBestStaysUntilTheScoreReachesIt() throws Exception {
        GameCanvas game = Host.carSelect();
        Host.drive(game);
        Image shot = Image.createImage(240, 320);
        RecordStoreHelper.setValue("HighScore", "50.0");
        GameCanvas.score = 10;
        game.paint(shot.getGraphics());
        assertEquals(50, (int) GameCanvas.highScore);
        assertEquals("50.0", RecordStoreHelper.getValue("HighScore"));
        GameCanvas.score = 60;
        game.paint(shot.getGraphics());
        assertEquals(60, (int) GameCanvas.highScore);
        assertEquals("60.0", RecordStoreHelper.getValue("HighScore"));
    }
}
