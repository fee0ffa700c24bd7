package moving;

/**
 * A product that can be ordered, known by its identifier (the SKU).
 */
final class Product {

    String identifier;
}
