package moving;

/**
 * Restores the recorded purchases into the store, then runs the task that lets purchases be
 * processed, whether or not anything was read.
 */
final class RestoreThread extends Thread {

    private final PurchaseStore store;
    private final Runnable task;

    RestoreThread(PurchaseStore store, Runnable task) {
        this.store = store;
        this.task = task;
    }

    public final void run() {
        try {
            store.restorePurchases();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the restore threw, because the exception is caught above.
        task.run();
    }
}
