// Stand-in for the Google Play Billing Library's purchase.
package com.android.billingclient.api;

public class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final String sku;

    /**
     * The library builds a Purchase from JSON and a signature.
     */
    Purchase(String orderId, String purchaseToken, String sku) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSku() {
        return sku;
    }
}
