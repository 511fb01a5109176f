// A stand-in for the Insider SDK's product, not the SDK: a plain holder.
package com.useinsider.insider;

import java.util.Arrays;

public final class InsiderProduct {
    private final String productID;
    private final String name;
    private final String[] taxonomy;
    private final String imageURL;
    private final double price;
    private final String currency;

    InsiderProduct(String productID, String name, String[] taxonomy, String imageURL, double price,
                   String currency) {
        this.productID = productID;
        this.name = name;
        this.taxonomy = taxonomy;
        this.imageURL = imageURL;
        this.price = price;
        this.currency = currency;
    }

    public String getProductID() {
        return productID;
    }

    @Override
    public String toString() {
        return productID + " " + name + " " + Arrays.toString(taxonomy) + " " + imageURL + " "
                + price + " " + currency;
    }
}
