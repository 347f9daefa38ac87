/*
 * Forwards game tracking events to the AppsFlyer SDK from a single instance registered with
 * LifeCycleProxy. onCreate keeps the activity and starts AppsFlyer tracking with the class's key.
 * tracking later uses that stored activity, so it expects onCreate to have been delivered first;
 * otherwise the SDK receives a null context. The remaining lifecycle hooks do nothing.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppsFlyer implements ILifeCycle {

    private static AppsFlyer _api = null;
    private static String TAG = "AppsFlyerAPI_LUA";
    private static String appkey = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * Set only in onCreate; tracking reads it as the context for every event.
     */
    private Activity context = null;

    public AppsFlyer() {
        _api = this;
        LifeCycleProxy.getInstance().addListener(this);
    }

    public static AppsFlyer getInstance() {
        if (_api == null) {
            _api = new AppsFlyer();
        }
        return _api;
    }

    public void init() {
        Log.d(TAG, "init...");
    }

    /**
     * Routes by the request's event name. af_purchase is sent with id, amount, product and
     * currency mapped to AppsFlyer's content, revenue and currency keys, deal_achievement is
     * dropped, and any other name, including "" for a missing event, is sent with no values. For
     * example {"event":"af_purchase","id":"p1","amount":"0.99","currency":"USD"} sends af_revenue
     * "0.99" as a string and af_content_type "", since optString yields an empty string for a
     * missing key.
     */
    public void tracking(JSONObject req) {
        String point = req.optString("event");
        if ("af_purchase".equals(point)) {
            Map<String, Object> values = new HashMap<>();
            values.put("af_content_id", req.optString("id"));
            values.put("af_revenue", req.optString("amount"));
            values.put("af_content_type", req.optString("product"));
            values.put("af_currency", req.optString("currency"));

            AppsFlyerLib.getInstance().trackEvent(this.context, point, values);
        } else if (!"deal_achievement".equals(point)) {
            AppsFlyerLib.getInstance().trackEvent(this.context, point, null);
        }
    }


    @Override
    public void onCreate(Activity context) {
        this.context = context;
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> stringStringMap) {
            }

            @Override
            public void onInstallConversionFailure(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> stringStringMap) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };

        AppsFlyerLib.getInstance().trackAppLaunch(context, appkey);
        AppsFlyerLib.getInstance().startTracking(context.getApplication(), appkey);
    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onRestart(Activity context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onStop(Activity context) {

    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

    }
}
