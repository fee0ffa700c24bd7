/*
 * Wraps a payment library built from the MIDlet and forwards product queries, purchases, restores,
 * availability checks and listener registration to it. Each forwarding method throws
 * IllegalStateException when the library reference is null. Errors during construction or listener
 * registration reach the caller unwrapped through sneakyThrow.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Store functionality
 */
public final class StoreManager 
{
    private PaymentLibrary library = null;
    
    public StoreManager(MIDlet midlet) 
    {
        try
        {
            // A null MIDlet fails with IapException code 1 before the library is built.
            if (midlet == null)
                throw new IapException("MIDlet passed as parameter cannot be null", 1);
            library = new PaymentLibrary(midlet);
        }
        catch (Throwable thrown)
        {
            // sneakyThrow always throws, so this throw keyword only tells the compiler the
            // constructor cannot finish normally.
            throw sneakyThrow(thrown);
        }
    }
    
    public final void queryProducts(String[] productIds)  
    {
        if (library != null)
            library.queryProducts(productIds);
        else
            throw new IllegalStateException("Nokia In-App payment library not initialised");
    }
    
    public final boolean isStoreAvailable()  
    {
        if (library != null) 
        {
            return library.isStoreAvailable();
        }
        throw new IllegalStateException("Nokia In-App payment library not initialised");
    }
    
    public final void purchase(String productSku) 
    {
        if (library != null)
            library.purchase(productSku);
        else
            throw new IllegalStateException("Nokia In-App payment library not initialised");
    }
    
    public final void setListener(StoreListener listener)  
    {   
        try
        {
            // A null listener is refused with IapException code 1 before the library reference is
            // checked.
            if (listener == null)
                throw new IapException("listener parameter cannot be null", 1);
            if (library != null)   
                library.setListener(listener);
            else
                throw new IllegalStateException("Nokia In-App payment library not initialised");
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }
    
    public final void restorePurchases()  
    {
        if (library != null) 
        {
            library.restorePurchases();
        }
        else
        {
            throw new IllegalStateException("Nokia In-App payment library not initialised");
        }
    }
    
    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is erased, so this cast is not checked at runtime, and the original throwable, checked
        // or not, propagates unchanged.
        throw (T) thrown;
    }
}
