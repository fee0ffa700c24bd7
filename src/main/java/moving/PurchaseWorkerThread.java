package moving;

/**
 * Records a bought SKU, adds its Product when the store lacks it (index -1), then runs the
 * optional task.
 */
final class PurchaseWorkerThread extends Thread {

    private final PurchaseStore store;
    private final String sku;
    private final int index;
    private final Runnable task;

    PurchaseWorkerThread(PurchaseStore store, String sku, int index, Runnable task) {
        this.store = store;
        this.sku = sku;
        this.index = index;
        this.task = task;
    }

    public final void run() {
        try {
            // A failed write is only printed; the Product is still added and the task still runs.
            store.recordPurchase(sku);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 is what PurchaseStore.indexOf gives for an unknown SKU.
        if (index == -1) {
            Product product = new Product();
            product.identifier = sku;
            store.addProduct(product);
        }
        if (task != null) {
            task.run();
        }
    }
}
