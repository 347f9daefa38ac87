/*
 * onCreate stores the activity, init builds a billing client that reports back to this object, and
 * pay launches a purchase for one product. Every outcome, including a request that cannot be read,
 * ends in onPurchasesUpdated, which answers the game. init needs onCreate first, and pay needs
 * init; clientInfo is read only when a flow is built.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * In-app purchases through Google Play Billing. Every purchase result is answered to the game as
 * "pay".
 */
public class PayAPI implements ILifeCycle, PurchasesUpdatedListener {
    private static PayAPI _api = null;
    private static String TAG = "PayAPI_LUA";
    private Activity context = null;
    /**
     * Null until setClientInfo is called, and then passed to the store as null.
     */
    private String clientInfo = null;
    private BillingClient billingClient = null;

    public PayAPI() {
        _api = this;
        LifeCycleProxy.getInstance().addListener(this);
    }

    public static PayAPI getInstance() {
        if (_api == null) {
            _api = new PayAPI();
        }
        return _api;
    }

    /**
     * The game's client info, passed to the store as each purchase's account id.
     */
    public void setClientInfo(String params) {
        this.clientInfo = params;
    }

    public void init() {
        Log.d(TAG, "init...");
        // Registering this object as the listener routes every billing result to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this.context).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Connection results are only logged; pay neither waits for nor checks them.
                Log.d(TAG, "onBillingSetupFinished..." + responseCode);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected...");
            }
        });
    }

    /**
     * params' "product" is the store's product id. Malformed params launch nothing and answer
     * "pay failed" with DEVELOPER_ERROR.
     */
    public void pay(String params) {
        try {
            // For example, {"product":"gem_100"} gives the product id gem_100; a missing key or
            // bad JSON throws JSONException into the catch below.
            String product = new JSONObject(params).getString("product");
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku(product)
                    .setType(BillingClient.SkuType.INAPP)
                    .setAccountId(clientInfo)
                    .build();
            billingClient.launchBillingFlow(this.context, flowParams);
        } catch (JSONException e) {
            e.printStackTrace();
            onPurchasesUpdated(BillingClient.BillingResponse.DEVELOPER_ERROR, null);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Each listed purchase answers separately with code 0. Any other code answers once with
        // that code and leaves the list unread: for example 1 for a cancelled flow, or 5 when pay
        // could not read its params.
        if (responseCode == BillingClient.BillingResponse.OK) {
            for (Purchase purchase : purchases) {
                GameSDK.callNative("pay", 0, "pay success", "product", purchase.getSku(),
                        "order_id", purchase.getOrderId(), "token", purchase.getPurchaseToken());
            }
        } else {
            GameSDK.callNative("pay", responseCode, "pay failed");
        }
    }

    @Override
    public void onCreate(Activity context) {
        this.context = context;
    }
}
