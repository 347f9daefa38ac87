/*
 * A lazily created singleton whose constructor registers it with LifeCycleProxy, so creating it
 * after the activity is set logs onCreate at once, and setting a new activity later logs it again.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.util.Log;

/**
 * Lifecycle listener that registers with LifeCycleProxy when constructed. Only onCreate does
 * anything, and that is logging.
 */
public class DataEye implements ILifeCycle {
    private static DataEye _api = null;
    private static String TAG = "DataEye_LUA";

    public static DataEye getInstance() {
        if (_api == null) {
            _api = new DataEye();
        }
        return _api;
    }

    public DataEye() {
        _api = this;
        LifeCycleProxy.getInstance().addListener(this);
    }

    @Override
    public void onCreate(Activity context) {
        Log.d(TAG, "onCreate...");
    }
}
