// A stand-in for the Insider SDK, not the SDK: it sends nothing and keeps one line per call in
// `recorded` (events, products, page visits, log-ins).
package com.useinsider.insider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Insider {
    Instance;

    /**
     * Every event and the current user share this list, so all lines land here in call order;
     * nothing ever clears it.
     */
    public final List<String> recorded = new ArrayList<>();
    private final InsiderUser currentUser = new InsiderUser(recorded);

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name, recorded);
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderProduct createNewProduct(String productID, String name, String[] taxonomy,
                                           String imageURL, double price, String currency) {
        return new InsiderProduct(productID, name, taxonomy, imageURL, price, currency);
    }

    public void visitHomePage() {
        recorded.add("visitHomePage");
    }

    public void visitProductDetailPage(InsiderProduct product) {
        recorded.add("visitProductDetailPage " + product);
    }

    public void visitCartPage(InsiderProduct... products) {
        recorded.add("visitCartPage " + Arrays.toString(products));
    }

    public void itemAddedToCart(InsiderProduct product) {
        recorded.add("itemAddedToCart " + product);
    }

    public void itemRemovedFromCart(String productID) {
        recorded.add("itemRemovedFromCart " + productID);
    }

    public void cartCleared() {
        recorded.add("cartCleared");
    }
}
