// Stand-in for the game's native side, which in the shipped game hands the JSON to the Lua
// scripts: here what the game receives is written to the log under TAG.
package com.calmeno.ro;

import android.util.Log;

public class JniCallback {
    public static final String TAG = "JniCallback";

    public static void nativeSDKCallback(String result) {
        Log.d(TAG, result);
    }
}
