/*
 * Checks changing cars by keys and by edge taps. It then checks that the free car and an owned car
 * both start the game, and that both -7 and a bottom-right tap return to the menu canvas.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class CarSelectTest {

    @Test
    public void carSelectChangesCarsPlaysFreeAndOwnedCarsAndCloses() throws Exception {
        GameCanvas game = Host.carSelect();
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
        game.keyPressed(-3);
        assertEquals(1, CharacterSelectScreen.menuSprite.getFrame());
        game.keyPressed(-4);
        assertEquals(0, CharacterSelectScreen.menuSprite.getFrame());
        game.paint(Image.createImage(240, 320).getGraphics());
        // Taps at the right and left edges at mid-height change the car as the right and left keys
        // do.
        game.pointerPressed(235, 160);
        assertEquals(1, CharacterSelectScreen.menuSprite.getFrame());
        game.pointerPressed(5, 160);
        assertEquals(0, CharacterSelectScreen.menuSprite.getFrame());
        game.keyReleased(-5);
        assertEquals(GameCanvas.stateGame, GameCanvas.screenState);

        // Once car 2 is owned, -4 from car 0 reaches it and select starts the game.
        CharacterSelectScreen.saveCharacter(2);
        Host.carSelect();
        game.keyPressed(-4);
        game.keyReleased(-5);
        assertEquals(GameCanvas.stateGame, GameCanvas.screenState);

        Host.carSelect();
        game.keyReleased(-7);
        assertTrue(Host.waitFor(AdData.class) instanceof AdData);
        Host.carSelect();
        // The press and release pair acts like a full tap on the bottom-right corner.
        game.pointerPressed(235, 315);
        game.pointerReleased(235, 315);
        assertTrue(Host.waitFor(AdData.class) instanceof AdData);
    }
}
