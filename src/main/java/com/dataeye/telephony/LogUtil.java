/*
 * Writes debug messages for this package under one fixed log tag.
 */
package com.dataeye.telephony;

import android.util.Log;

class LogUtil {
    private static String TAG = "DataEye_Telephony";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
