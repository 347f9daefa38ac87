// Stand-in for Google Sign-In (Google Play services): the client whose intent opens the account
// picker.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.PICK_ACCOUNT");
    }
}
