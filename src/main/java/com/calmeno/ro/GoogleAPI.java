/*
 * onCreate stores the activity, init builds the sign-in client from it, and login starts the
 * client's sign-in screen under RC_SIGN_IN. The activity's result for that screen comes back
 * through LifeCycleProxy to onActivityResult here. So init needs onCreate first, and login needs
 * init.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

/**
 * Google Sign-In for the game. login starts the sign-in screen; its result comes back through
 * onActivityResult and is answered to the game as "google_login".
 */
public class GoogleAPI implements ILifeCycle {
    private static GoogleAPI _api = null;
    private static String TAG = "GoogleAPI_LUA";
    /**
     * Ties the sign-in screen to its result; onActivityResult ignores any other value.
     */
    private static final int RC_SIGN_IN = 9001;
    private Activity context = null;
    private GoogleSignInClient client = null;

    public GoogleAPI() {
        _api = this;
        LifeCycleProxy.getInstance().addListener(this);
    }

    public static GoogleAPI getInstance() {
        if (_api == null) {
            _api = new GoogleAPI();
        }
        return _api;
    }

    public void init() {
        Log.d(TAG, "init...");
        client = GoogleSignIn.getClient(this.context, GoogleSignInOptions.DEFAULT_SIGN_IN);
    }

    public void login() {
        this.context.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    public void onCreate(Activity context) {
        this.context = context;
    }

    /**
     * Only the sign-in's own request code is answered; a missing account answers code 1.
     */
    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // LifeCycleProxy sends every activity result to every module, so without this check a
        // Facebook login result would also be answered as google_login.
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            // For example, an account with id g-42 and ID token g-token answers code 0 with
            // user_id g-42 and access_token g-token.
            GameSDK.callNative("google_login", 0, "login success",
                    "user_id", account.getId(), "access_token", account.getIdToken());
        } else {
            GameSDK.callNative("google_login", 1, "login failed");
        }
    }
}
