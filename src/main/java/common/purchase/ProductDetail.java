package common.purchase;

/**
 * A store product with its price, as purchase tracking reads it.
 */
public interface ProductDetail {
    String getProductId();

    String getCurrencyCode();

    /**
     * The price as a double, in the currency that getCurrencyCode gives.
     */
    double getPriceValue();
}
