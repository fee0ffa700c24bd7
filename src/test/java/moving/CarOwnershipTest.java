/*
 * Checks the SKU-to-car mapping, with 0 for an unknown SKU. It also checks that a saved value
 * other than "true" keeps car 2 locked until saveCharacter(2) stores "true".
 */
package moving;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CarOwnershipTest {

    @Test
    public void skusMapToCarsAndOnlyASavedTrueOwnsACar() throws Exception {
        GameCanvas game = Host.carSelect();
        assertEquals(1, CharacterSelectScreen.characterFromSku("1227315"));
        assertEquals(2, CharacterSelectScreen.characterFromSku("1227316"));
        assertEquals(0, CharacterSelectScreen.characterFromSku("YOUR_PRODUCT_ID_1"));

        RecordStoreHelper.setValue("CharacrterNumber2", "false");
        // From the first car, -4 selects car 2, whose saved value is "false".
        game.keyPressed(-4);
        game.keyReleased(-5);
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
        CharacterSelectScreen.saveCharacter(2);
        assertEquals("true", RecordStoreHelper.getValue("CharacrterNumber2"));
        game.keyReleased(-5);
        assertEquals(GameCanvas.stateGame, GameCanvas.screenState);
    }
}
