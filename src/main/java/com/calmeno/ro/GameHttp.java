package com.calmeno.ro;

import android.app.Activity;

/**
 * Keeps the game activity for the game's HTTP requests.
 */
public class GameHttp {
    private static Activity _activity = null;

    public static void onCreate(Activity activity) {
        _activity = activity;
    }
}
