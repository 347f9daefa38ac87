// Stand-in for the Facebook SDK's callback manager, as Facebook login needs Facebook's servers.
// The login screen answers with the extras "user_id" and "access_token"; a result under
// REQUEST_CODE reaches the registered callback, other request codes are ignored.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/**
 * Holds a single callback, so each registration replaces the last one, whereas the SDK keeps
 * callbacks per request code.
 */
public class CallbackManager {
    public static final int REQUEST_CODE = 0xFB01;
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void setCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (data == null || data.getStringExtra("access_token") == null) {
            callback.onError(new FacebookException("no access token"));
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"))));
        }
        return true;
    }
}
