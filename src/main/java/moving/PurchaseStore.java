package moving;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The products that can be ordered, in a Vector, and the bought SKUs, one record each in the
 * record store named by the constructor's argument.
 */
final class PurchaseStore {

    /**
     * Kept in insertion order; indexOf returns the first match.
     */
    private Vector products = new Vector();
    private String recordStoreName;

    PurchaseStore(String recordStoreName) {
        this.recordStoreName = recordStoreName;
    }

    final Product findProduct(String identifier) {
        int index = indexOf(identifier);
        return index < 0 ? null : (Product) products.elementAt(index);
    }

    final void addProduct(Product product) {
        products.addElement(product);
    }

    /**
     * Returns -1 when no product has this SKU; PurchaseWorkerThread relies on that value.
     */
    final int indexOf(String sku) {
        for (int i = 0; i < products.size(); i++) {
            if (((Product) products.elementAt(i)).identifier.equals(sku)) {
                return i;
            }
        }
        return -1;
    }

    final void recordPurchase(String sku) throws RecordStoreException {
        // Creates the store when it is missing. Each call adds a new record, even for a SKU
        // already recorded.
        RecordStore recordStore = RecordStore.openRecordStore(recordStoreName, true);
        // Written in the platform default encoding, which new String reads back with in
        // restorePurchases.
        recordStore.addRecord(sku.getBytes(), 0, sku.getBytes().length);
        recordStore.closeRecordStore();
    }

    /**
     * Reads the recorded SKUs back, adding a Product for each one not yet held.
     */
    final void restorePurchases() throws RecordStoreException {
        RecordStore recordStore = RecordStore.openRecordStore(recordStoreName, true);
        // Record ids start at 1.
        for (int i = 1; i <= recordStore.getNumRecords(); i++) {
            String sku = new String(recordStore.getRecord(i));
            // Duplicate records add only one Product.
            if (findProduct(sku) == null) {
                Product product = new Product();
                product.identifier = sku;
                addProduct(product);
            }
        }
        recordStore.closeRecordStore();
    }
}
