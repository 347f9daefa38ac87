// Stand-in for Google Sign-In (Google Play services), which needs Google's servers. The account
// picker answers with the picked account in the result's extras "account_id" and "id_token".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    /**
     * The activity and options are ignored, so requesting scopes or an ID token changes nothing
     * here.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * No data or no account id gives a failed task.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("account_id") == null) {
            return new Task<>(null);
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("account_id"), data.getStringExtra("id_token")));
    }
}
