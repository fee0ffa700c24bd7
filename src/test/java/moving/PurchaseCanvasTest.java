/*
 * Feeds purchase answers straight to the payment listener. An unpaid answer (state 1) leaves the
 * car's record empty and car select showing. A state 2 answer that arrives before initStore is
 * held, and marks the car once initStore runs.
 */
package moving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.TransactionInfo;

public class PurchaseCanvasTest {

    @Test
    public void anUnpaidAnswerChangesNothing() throws Exception {
        Midlet midlet = Host.carSelect().midlet;
        midlet.inApp.onPurchaseResult(new TransactionInfo("1227315", 1));
        // The pause gives any asynchronous handling time to act before the check that nothing
        // changed.
        Thread.sleep(300);
        assertEquals("", RecordStoreHelper.getValue("CharacrterNumber1"));
        assertEquals(GameCanvas.stateOptions, GameCanvas.screenState);
    }

    @Test
    public void aPaidAnswerBeforeTheRestoreIsReadyWaitsForIt() throws Exception {
        Midlet midlet = Host.carSelect().midlet;
        PurchaseCanvas canvas = new PurchaseCanvas(midlet);
        canvas.onPurchaseResult(new TransactionInfo("1227316", 2));
        Thread.sleep(300);
        assertEquals("", RecordStoreHelper.getValue("CharacrterNumber2"));
        canvas.initStore();
        assertTrue(Host.until(() -> "true".equals(RecordStoreHelper.getValue("CharacrterNumber2"))));
    }
}
