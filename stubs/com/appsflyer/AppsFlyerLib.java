// Stand-in for the AppsFlyer attribution SDK, which reports over the network: each call writes what
// it would report to the log under TAG.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Every method only logs, so the context, application and event values are never sent anywhere.
 */
public class AppsFlyerLib {
    public static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void trackAppLaunch(Context context, String devKey) {
        Log.d(TAG, "trackAppLaunch " + devKey);
    }

    public void startTracking(Application application, String devKey) {
        Log.d(TAG, "startTracking " + devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, "trackEvent " + eventName + " " + eventValues);
    }
}
