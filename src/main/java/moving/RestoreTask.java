/*
 * Opens the canvas's restore gate so later purchase results are processed at once, then replays
 * the one transaction that was held back before that, if there is one.
 */
package moving;

final class RestoreTask implements Runnable {

    private final PurchaseCanvas canvas;

    RestoreTask(PurchaseCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        PurchaseCanvas.setRestoreReady(canvas, true);
        if (PurchaseCanvas.getPendingTransaction(canvas) != null) {
            PurchaseCanvas.processTransactionFor(canvas, PurchaseCanvas.getPendingTransaction(canvas));
        }
    }
}
