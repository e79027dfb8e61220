/*
 * Stand-in for the Play Store's billing service (no store runs here), behind the Play Billing
 * client classes of this package. It holds the products and purchases that only a test's own call
 * registers; with none, every query answers "nothing", so the app stays unpaid.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingStandIn {
    static final List<ProductDetails> products = new ArrayList<>();
    static final List<Purchase> purchases = new ArrayList<>();
    static Purchase nextFlowPurchase;

    private BillingStandIn() {
    }

    /** Registers a product the store offers. */
    public static void addProduct(ProductDetails details) {
        products.add(details);
    }

    /** Registers a purchase the store already holds for this user. */
    public static void addPurchase(Purchase purchase) {
        purchases.add(purchase);
    }

    /** The purchase the next billing flow completes with; without one the user cancels. */
    public static void completeNextFlowWith(Purchase purchase) {
        nextFlowPurchase = purchase;
    }

    public static void reset() {
        products.clear();
        purchases.clear();
        nextFlowPurchase = null;
    }
}
