/*
 * onCreate stores the activity, and init makes the callback manager and hooks the three answers
 * onto it. login opens the login screen with the stored activity, and onActivityResult hands that
 * screen's result back to the manager, which fires one of the answers. So init and login need
 * onCreate to have run first, and onActivityResult needs init.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook login for the game. login opens the login screen; its result reaches the callback
 * manager through onActivityResult and is answered to the game as "facebook_login".
 */
public class FacebookAPI implements ILifeCycle {
    private static FacebookAPI _api = null;
    private static String TAG = "FacebookAPI_LUA";
    private Activity context = null;
    private CallbackManager callbackManager = null;

    public FacebookAPI() {
        // Each construction registers one more listener; getInstance reuses the first object, so
        // it is the way to reach the shared one.
        _api = this;
        LifeCycleProxy.getInstance().addListener(this);
    }

    public static FacebookAPI getInstance() {
        if (_api == null) {
            _api = new FacebookAPI();
        }
        return _api;
    }

    public void init() {
        Log.d(TAG, "init...");
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Codes: 0 is success, with user id and token as extra key/value pairs; 1 is
                // cancel; 2 is an error carrying the exception's message.
                GameSDK.callNative("facebook_login", 0, "login success",
                        "user_id", loginResult.getAccessToken().getUserId(),
                        "access_token", loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                GameSDK.callNative("facebook_login", 1, "login cancel");
            }

            @Override
            public void onError(FacebookException error) {
                GameSDK.callNative("facebook_login", 2, error.getMessage());
            }
        });
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(this.context, Arrays.asList("public_profile"));
    }

    @Override
    public void onCreate(Activity context) {
        this.context = context;
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // Every result is passed on, whatever its request code; the callback manager picks out the
        // login's own, so other screens' results answer nothing.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
