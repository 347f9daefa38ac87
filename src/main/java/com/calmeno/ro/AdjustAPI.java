/*
 * Holds one lazily created instance that, on construction, registers itself with LifeCycleProxy so
 * it receives the host activity's lifecycle callbacks; init and onCreate only write a debug log,
 * and the other hooks do nothing.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class AdjustAPI implements ILifeCycle {
    private static AdjustAPI _api = null;
    private static String TAG = "AdjustAPI_LUA";

    public static AdjustAPI getInstance() {
        if (_api == null) {
            _api = new AdjustAPI();
        }
        return _api;
    }

    /**
     * Each construction registers another listener with LifeCycleProxy and replaces the shared
     * instance; getInstance constructs only while none exists.
     */
    public AdjustAPI() {
        _api = this;
        LifeCycleProxy.getInstance().addListener(this);
    }

    public void init() {
        Log.d(TAG, "init...");
    }

    public void tracking(String point) {

    }

    @Override
    public void onCreate(Activity context) {
        Log.d(TAG, "onCreate...");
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
