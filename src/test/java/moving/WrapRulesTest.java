/*
 * On car select, a select after two downs, and again after one more up, each open whatever
 * topAdUrl holds at that moment, and car select stays showing. In the game the three lanes wrap
 * both ways.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WrapRulesTest {

    @Test
    public void carSelectRowsWrapOverTheBannersAndGameLanesWrapWithOnlyTheMiddleDriving() throws Exception {
        GameCanvas game = Host.carSelect();
        game.keyReleased(-2);
        game.keyReleased(-2);
        AdData.topAdUrl = "http://first.example/";
        game.keyReleased(-5);
        assertTrue(Host.opened("http://first.example/"));
        game.keyReleased(-1);
        AdData.topAdUrl = "http://second.example/";
        game.keyReleased(-5);
        assertTrue(Host.opened("http://second.example/"));
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
        game.keyReleased(-2);
        game.keyReleased(-2);

        Host.drive(game);
        game.keyPressed(-1);
        assertEquals(0, game.laneIndex);
        game.keyPressed(-1);
        // Up from lane 0 wraps to 2, and down from 2 wraps to 0. Only lane 1, the middle, leaves
        // touchHeld set.
        assertEquals(2, game.laneIndex);
        assertFalse(GameCanvas.touchHeld);
        game.keyPressed(-2);
        assertEquals(0, game.laneIndex);
        game.keyPressed(-2);
        assertEquals(1, game.laneIndex);
        assertTrue(GameCanvas.touchHeld);
    }
}
