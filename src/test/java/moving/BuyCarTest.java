/*
 * Checks buying car 1 through the payment library stub. An unpaid attempt saves nothing. A paid
 * one marks the car owned and records its SKU, and an owned car then starts the game.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import unnamed.PaymentLibrary;

public class BuyCarTest {

    @Test
    public void unpaidLeavesTheCarLockedAndPaidRecordsItOwned() throws Exception {
        GameCanvas game = Host.carSelect();
        game.keyPressed(-3);
        game.keyReleased(-5);
        // The pause gives the purchase thread time to act before checking that nothing was saved.
        Thread.sleep(300);
        assertEquals("", RecordStoreHelper.getValue("CharacrterNumber1"));
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);

        PaymentLibrary.setPurchasesPaid(true);
        game.keyReleased(-5);
        assertTrue(Host.until(() -> "true".equals(RecordStoreHelper.getValue("CharacrterNumber1"))));
        RecordStore purchases = RecordStore.openRecordStore("NIAPExampleMIDlet", true);
        assertTrue(Host.until(() -> purchases.getNumRecords() == 1));
        // This SKU is the one characterFromSku maps to car 1.
        assertEquals("1227315", new String(purchases.getRecord(1)));
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
        assertEquals(1, CharacterSelectScreen.menuSprite.getFrame());
        // Payment is switched off again, so starting the game proves ownership rather than a
        // second purchase.
        PaymentLibrary.setPurchasesPaid(false);
        game.keyReleased(-5);
        assertEquals(GameCanvas.stateGame, GameCanvas.screenState);
    }
}
