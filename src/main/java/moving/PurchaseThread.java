/*
 * Runs one purchase of the given product id through the canvas's StoreManager on its own thread;
 * any exception is printed and the thread ends.
 */
package moving;

final class PurchaseThread extends Thread {

    private final String productId;
    private final PurchaseCanvas canvas;

    PurchaseThread(PurchaseCanvas canvas, String pId) {
        this.canvas = canvas;
        productId = pId;
    }

    public final void run() {
        try {
            PurchaseCanvas.getIapManager(canvas).purchase(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
