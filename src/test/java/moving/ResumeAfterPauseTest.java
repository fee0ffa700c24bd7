/*
 * Pauses and restarts the MIDlet through MicroEmulator's access bridge. It checks that startApp
 * shows the screen that was left instead of starting over: first the menu, then the game still in
 * play with its single tap counted.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class ResumeAfterPauseTest {

    @Test
    public void startAppAfterPauseAppShowsTheLastScreenWithoutRestarting() throws Exception {
        Midlet midlet = Host.start();
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        access.pauseApp();
        access.startApp();
        assertTrue(Host.waitFor(AdData.class) instanceof AdData);

        GameCanvas game = Host.carSelect();
        game.keyReleased(-5);
        game.keyPressed(-5);
        access.pauseApp();
        access.startApp();
        assertTrue(Host.waitFor(GameCanvas.class) instanceof GameCanvas);
        assertEquals(GameCanvas.stateGame, GameCanvas.screenState);
        assertEquals(1, game.tapCount);
    }
}
