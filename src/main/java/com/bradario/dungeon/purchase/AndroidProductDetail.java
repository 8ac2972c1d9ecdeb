/*
 * Adapts a gdx-pay Information price record for one store product to the game's ProductDetail
 * interface. It substitutes placeholders or zero when the store left a price field null.
 */
package com.bradario.dungeon.purchase;

import common.purchase.ProductDetail;

import com.badlogic.gdx.pay.Information;

public class AndroidProductDetail implements ProductDetail {
    private String productId;
    private Information information;

    public AndroidProductDetail(String productId, Information information) {
        this.productId = productId;
        this.information = information;
    }

    public String getCurrencyCode() {
        return information.getPriceCurrencyCode();
    }

    public Information getInformation() {
        return information;
    }

    /**
     * Joins the local price and the currency code with a space, so "0.99" and "USD" give "0.99
     * USD". A null part becomes the literal word price or currency, so the result is never null.
     */
    public String getLocalizedPrice() {
        String localizedPrice = information.getLocalPricing();
        if (localizedPrice == null)
            localizedPrice = "price";

        String currencyCode = information.getPriceCurrencyCode();
        if (currencyCode == null)
            currencyCode = "currency";

        return localizedPrice + " " + currencyCode;
    }

    /**
     * A missing numeric price reads as 0.0 instead of failing when it is unboxed.
     */
    public double getPriceValue() {
        Double price = information.getPriceAsDouble();
        if (price == null)
            price = 0.0d;

        return price;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        return "AndroidPurchaseDetail{\n" +
                "sku=" + getInformation() + "\n" +
                "productid=" + getProductId() + "\n" +
                "currency=" + getCurrencyCode() + "\n" +
                "doublePrice=" + getPriceValue() +
                '}';
    }

}
