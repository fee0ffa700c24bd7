package unnamed;

/**
 * Stand-in for the payment service's exception, thrown around calls that declare nothing.
 */
public final class IapException extends RuntimeException
{
    public IapException(String message, int code)
    {
        super(message);
    }
}
