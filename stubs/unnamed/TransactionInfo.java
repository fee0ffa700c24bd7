package unnamed;

/**
 * Stand-in for the payment service's purchase result: state 0 purchased, 1 failed, 2 restored.
 */
public final class TransactionInfo
{
    private String productId;
    private int state;

    public TransactionInfo(String productId, int state)
    {
        this.productId = productId;
        this.state = state;
    }

    public final String getProductId()
    {
        return productId;
    }

    public final int getState()
    {
        return state;
    }
}
