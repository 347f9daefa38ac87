/*
 * Forwards each Android callback to the matching static GameSDK method once the superclass has
 * handled it. Intents, request and result codes and permission results are passed through
 * unchanged. The tests expect each call to reach every module registered with LifeCycleProxy.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's activity: hands its lifecycle to GameSDK.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if this super call is skipped, and the same holds
        // for the other lifecycle overrides below.
        super.onCreate(savedInstanceState);
        // Only this call hands over the activity itself; the other GameSDK calls take none.
        GameSDK.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDK.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDK.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDK.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDK.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
