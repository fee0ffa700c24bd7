/*
 * Stores only the id argument and returns it through getIdentifier.
 */
package unnamed;

/**
 * Holds information on a product
 */
public final class ProductData 
{
	private String identifier;
    
    public ProductData(String id, String name, String description)
    {
        identifier = id;
    }
    
    public final String getIdentifier()  
    {
        return identifier;
    }
}
