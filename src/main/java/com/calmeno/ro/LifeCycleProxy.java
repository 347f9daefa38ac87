/*
 * Keeps one activity and a list of listeners in a lazily made singleton. The tests expect each
 * AppActivity callback to reach the matching dispatch method, which calls every listener in
 * registration order with the stored activity. Listeners are never removed, and one added twice is
 * called twice.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the game activity's lifecycle to every registered module. A module gets onCreate when it
 * registers after the activity is set, and again whenever a new activity is set.
 */
public class LifeCycleProxy {
    private static LifeCycleProxy _proxy = null;
    /**
     * Null until setActivity runs; any dispatch made before then passes null to every listener.
     */
    private Activity activity = null;
    private List<ILifeCycle> listeners = new ArrayList<>();

    public static LifeCycleProxy getInstance() {
        if (_proxy == null) {
            _proxy = new LifeCycleProxy();
        }
        return _proxy;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // A listener must not call addListener from inside a callback here or in the dispatch
        // loops, because changing the ArrayList mid-loop makes the for-each throw
        // ConcurrentModificationException.
        for (ILifeCycle listener : listeners) {
            listener.onCreate(activity);
        }
    }

    public void addListener(ILifeCycle listener) {
        listeners.add(listener);
        // Lets a module created after launch still get the activity, which DataEye and the login
        // and pay modules rely on.
        if (activity != null) {
            listener.onCreate(activity);
        }
    }

    public void dispatchStart() {
        for (ILifeCycle listener : listeners) {
            listener.onStart(activity);
        }
    }

    public void dispatchRestart() {
        for (ILifeCycle listener : listeners) {
            listener.onRestart(activity);
        }
    }

    public void dispatchPause() {
        for (ILifeCycle listener : listeners) {
            listener.onPause(activity);
        }
    }

    public void dispatchResume() {
        for (ILifeCycle listener : listeners) {
            listener.onResume(activity);
        }
    }

    public void dispatchStop() {
        for (ILifeCycle listener : listeners) {
            listener.onStop(activity);
        }
    }

    public void dispatchDestroy() {
        for (ILifeCycle listener : listeners) {
            listener.onDestroy(activity);
        }
    }

    public void dispatchNewIntent(Intent intent) {
        for (ILifeCycle listener : listeners) {
            listener.onNewIntent(activity, intent);
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (ILifeCycle listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
