/*
 * Links the game to the in-app purchase StoreManager. initStore builds the local PurchaseStore,
 * sets this object as the listener, queries the product ids and starts a restore thread. Purchases
 * run on PurchaseThread, and the results come back through onPurchaseResult. Until RestoreTask
 * opens the restoreReady gate, a result is only held in pendingTransaction; RestoreTask then
 * replays it through the static accessors. A handled transaction records the purchase on a worker
 * thread, saves the matching character, refreshes the option sprites and starts the game screen.
 * paint throws, so the canvas is never meant to be drawn.
 */
package moving;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

import unnamed.IapException;
import unnamed.ProductData;
import unnamed.StoreListener;
import unnamed.StoreManager;
import unnamed.TransactionInfo;

public final class PurchaseCanvas extends Canvas implements StoreListener, CommandListener, ItemCommandListener {

    private Midlet midlet;
    /**
     * Static, so the ids are shared by every instance; position i pairs with commands[i] in
     * commandAction.
     */
    private static String[] productIds = new String[2];
    private Command[] commands = new Command[2]; // Commands list to be displayed 
    private PurchaseStore store = null; // Stores products that can be ordered
    private StoreManager iapManager; // Handles communication with the IAP API
    /**
     * Holds only the latest result that arrived before the gate opened; an earlier one is
     * overwritten.
     */
    private TransactionInfo pendingTransaction = null;
    private boolean restoreReady = false;
    private Alert missingAlert;
    private Display display;

    public PurchaseCanvas(Midlet m) {
        setCommandListener(this);
        midlet = m;
    }
    /*
     * Shows the missing component alert when the IAP API is not supported on this device.
     */

    public final void ensureSupport() {
        // iapManager is created only in initStore, so initStore must run before this method.
        if (!iapManager.isStoreAvailable()) {
            showMissingComponentAlert();
            return;
        }
    }

    public final void initStore() {
        store = new PurchaseStore("NIAPExampleMIDlet");

        iapManager = new StoreManager(midlet);
        // The listener is set before any query, so product and purchase callbacks reach this
        // object.
        iapManager.setListener(this);

        // Sanity check
        if (!iapManager.isStoreAvailable()) {
            showMissingComponentAlert();
            // Leaving early skips the query and the restore thread, so restoreReady stays false
            // and any purchase result is only held back.
            return;
        }

        // Fall back to the default product id's
        if (productIds[0] == null || productIds[1] == null) {
            productIds[0] = "YOUR_PRODUCT_ID_1";
            productIds[1] = "YOUR_PRODUCT_ID_2";
        }


        try {
            iapManager.queryProducts(productIds);
            // If queryProducts throws, the restore thread is never started.
            new RestoreThread(store, new RestoreTask(this)).start();
        } catch (IapException e) {
            e.printStackTrace();
        }
    }

    private void showMissingComponentAlert() {
        missingAlert = new Alert("Missing component",
                "You need to install Nokia In App Payment support to use this application!",
                null,
                AlertType.CONFIRMATION);
        Command installCommand = new Command("Install", Command.OK, 1);
        Command exitCommand = new Command("Exit", Command.CANCEL, 2);
        missingAlert.addCommand(installCommand);
        missingAlert.addCommand(exitCommand);
        // The alert has no timeout and stays until one of its two commands is chosen;
        // AlertCommandListener receives both commands so it can tell them apart.
        missingAlert.setTimeout(Alert.FOREVER);
        missingAlert.setCommandListener(new AlertCommandListener(this, installCommand,
                exitCommand));
        display = Display.getDisplay(midlet);
        display.setCurrent(missingAlert);
    }

    public final void onProductsRetrieved(ProductData[] products) {
        for (int i = 0; i < products.length; i++) {
            ProductData remoteProduct = products[i];
            Product existingProduct;
            // A product is added only when its identifier is not yet in the store, and only the
            // identifier is copied; products already present are left unchanged.
            if ((existingProduct = store.findProduct(remoteProduct.getIdentifier())) == null) {
                existingProduct = new Product();
                existingProduct.identifier = remoteProduct.getIdentifier();
                store.addProduct(existingProduct);
            }
        }
    }

    public final void onPurchaseResult(TransactionInfo transaction) {
        if (!restoreReady) {
            pendingTransaction = transaction;
        } else {
            processTransaction(transaction);
        }
    }

    private void processTransaction(TransactionInfo transaction) {
        // Only transaction states 0 and 2 are acted on; any other state is ignored.
        if (transaction.getState() == 0 || transaction.getState() == 2) {
            String sku = transaction.getProductId();

            // Start thread to record purchase
            new PurchaseWorkerThread(store, sku, store.indexOf(sku), null).start();

            // Set the character
            int cIndex = CharacterSelectScreen.characterFromSku(sku);
            CharacterSelectScreen.saveCharacter(cIndex);

            midlet.gameCanvas.optionsScreen.updateSpriteFrames();
            midlet.StartGameScreen();
        }
    }

    public final void commandAction(Command c, Item item) {
        for (int i = 0; i < commands.length; i++) {
            // Every command equal to c starts its own purchase thread for the product id at the
            // same position.
            if (c == commands[i]) {
                startPurchaseThread(productIds[i]);
            }
        }
    }

    public final void purchaseProduct(String sku) {
        startPurchaseThread(sku);
    }

    public final void commandAction(Command c, Displayable d) {
    }

    private void startPurchaseThread(String sku) {
        new PurchaseThread(this, sku).start();
    }

    protected final void paint(Graphics g) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Used by RestoreTask to open the gate; restoreReady is set to true and true is returned.
     */
    static boolean setRestoreReady(PurchaseCanvas canvas, boolean ready) {
        canvas.restoreReady = true;
        return true;
    }

    static TransactionInfo getPendingTransaction(PurchaseCanvas canvas) {
        return canvas.pendingTransaction;
    }

    /**
     * These static accessors let RestoreTask and PurchaseThread reach the private state and the
     * private processTransaction.
     */
    static void processTransactionFor(PurchaseCanvas canvas, TransactionInfo transaction) {
        canvas.processTransaction(transaction);
    }

    static StoreManager getIapManager(PurchaseCanvas canvas) {
        return canvas.iapManager;
    }

    static Midlet getMidlet(PurchaseCanvas canvas) {
        return canvas.midlet;
    }
}
