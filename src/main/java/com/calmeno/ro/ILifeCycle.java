/*
 * Each callback gets the activity that LifeCycleProxy currently holds, which is why modules can
 * store it in onCreate instead of keeping their own reference.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle callbacks that a module receives once it registers with LifeCycleProxy. A
 * module overrides those it needs; the others do nothing.
 */
public interface ILifeCycle {
    default void onCreate(Activity context) {
    }

    default void onStart(Activity context) {
    }

    default void onRestart(Activity context) {
    }

    default void onPause(Activity context) {
    }

    default void onResume(Activity context) {
    }

    default void onStop(Activity context) {
    }

    default void onDestroy(Activity context) {
    }

    default void onNewIntent(Activity context, Intent intent) {
    }

    /**
     * Delivered for every result, whoever started the screen, so an implementation must match
     * requestCode itself.
     */
    default void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
    }
}
