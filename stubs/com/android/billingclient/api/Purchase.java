/* Stand-in for a Play Billing purchase (see BillingClient); tests build them for BillingStandIn. */
package com.android.billingclient.api;

public final class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    final String productType;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /**
     * Real purchases are parsed from the store's JSON and signature; here tests pass the fields
     * directly.
     */
    public Purchase(String productType, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
