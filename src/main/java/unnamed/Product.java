package unnamed;

/**
 * Holds information on a product
 */
public final class Product 
{
	private String identifier;
    
    /**
     * Only the id is kept; name and description are discarded.
     */
    public Product(String id, String name, String description)
    {
        identifier = id;
    }
    
    public final String getIdentifier()  
    {
        return identifier;
    }
}
