// Stand-in for the Google Play Billing Library, as the store is not rebuilt. The connection
// reports OK. A billing flow answers unpaid (USER_CANCELED, no purchase) unless a test has called
// setPaidForTest(true); then it reports one purchase of the asked product, with an order id and
// token made for it. Each flow and purchase is written to the log under TAG.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.UUID;

public class BillingClient {
    public static final String TAG = "BillingClient";
    private static boolean paid = false;
    private final PurchasesUpdatedListener listener;

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the library's builder, which throws IllegalArgumentException without a listener,
         * this build never checks, and newBuilder ignores its context.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: makes the billing flows that follow pay or not.
     */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Answers at once on the calling thread, whereas the library binds to the Play service and
        // reports later.
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.d(TAG, "launchBillingFlow " + params.sku + " " + params.skuType + " " + params.accountId);
        if (!paid) {
            listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            return BillingResponse.OK;
        }
        Purchase purchase = new Purchase(UUID.randomUUID().toString(), UUID.randomUUID().toString(), params.sku);
        Log.d(TAG, "purchase " + purchase.getSku() + " " + purchase.getOrderId() + " " + purchase.getPurchaseToken());
        listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        return BillingResponse.OK;
    }
}
