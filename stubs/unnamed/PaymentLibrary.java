package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the phone's in-app payment service, which is not available here. The store is
 * there and every purchase answers unpaid (state 1); there is nothing to restore. Only tests call
 * the two static setters: one makes purchases answer paid (state 0), one makes the store
 * unavailable.
 */
public final class PaymentLibrary
{
    private static boolean purchasesPaid = false;
    private static boolean storeAvailable = true;
    private StoreListener listener;

    public PaymentLibrary(MIDlet midlet)
    {
    }

    public static void setPurchasesPaid(boolean paid)
    {
        purchasesPaid = paid;
    }

    public static void setStoreAvailable(boolean available)
    {
        storeAvailable = available;
    }

    public final void setListener(StoreListener listener)
    {
        this.listener = listener;
    }

    public final boolean isStoreAvailable()
    {
        return storeAvailable;
    }

    public final void queryProducts(String[] productIds)
    {
        ProductData[] products = new ProductData[productIds.length];
        for (int i = 0; i < productIds.length; i++)
        {
            products[i] = new ProductData(productIds[i], productIds[i], "");
        }
        listener.onProductsRetrieved(products);
    }

    public final void purchase(String productSku)
    {
        listener.onPurchaseResult(new TransactionInfo(productSku, purchasesPaid ? 0 : 1));
    }

    public final void restorePurchases()
    {
    }
}
