/*
 * Runnable that calls requestAd on its AdManager and then sleeps ten seconds, forever; any
 * exception is swallowed and the loop goes on.
 */
package moving;

final class AdRefreshTask implements Runnable {

    private final AdManager adManager;

    AdRefreshTask(AdManager adManager) {
        this.adManager = adManager;
    }

    public final void run() {
        do {
            try {
                adManager.requestAd();
                Thread.sleep(10000);
            } catch (Exception e) {
            }
        } while (true);
    }
}
