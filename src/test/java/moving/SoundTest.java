/*
 * Checks that sound starts on, and that car select builds a sound player whose music is absent or
 * playing. Music toggles with a bottom-left tap and turns off with -6, and then the corner tap
 * goes back to car select.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

    @Test
    public void musicToggleByTapAndSoftKeyAndTheCarSelectButton() throws Exception {
        Midlet midlet = Host.start();
        assertTrue(midlet.isSoundOn);
        GameCanvas game = Host.carSelect();
        assertNotNull(game.soundPlayer);
        Host.drive(game);
        // Without a sound device the players are null and the game goes on silent.
        assertTrue(game.soundPlayer.music == null || game.soundPlayer.music.getState() == Player.STARTED);

        // Each tap at 10,310 flips musicOn between 1 and 0.
        game.pointerPressed(10, 310);
        game.pointerReleased(10, 310);
        assertEquals(0, game.musicOn);
        game.pointerPressed(10, 310);
        game.pointerReleased(10, 310);
        assertEquals(1, game.musicOn);
        game.keyReleased(-6);
        assertEquals(0, game.musicOn);

        game.pointerPressed(235, 315);
        game.pointerReleased(235, 315);
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
        assertEquals(2, Midlet.ScreenNo);
    }
}
