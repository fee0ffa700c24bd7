package unnamed;

/**
 * Listens for online store hooks
 */
public interface StoreListener  
{
    // Called with the result of a purchase.
    void onPurchaseResult(TransactionInfo transactionInfo);

    // Called with the products retrieved from the store.
    void onProductsRetrieved(ProductData[] products);
}
