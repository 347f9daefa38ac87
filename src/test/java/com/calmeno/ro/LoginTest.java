/*
 * Drives the Google and Facebook logins end to end. A GameSDK login call opens a screen for
 * result, the test answers that screen the way Android would, and it checks the JSON answer that
 * the game receives under JniCallback.TAG. The checks cover the failure codes and the rule that
 * results for other request codes are ignored.
 */
package com.calmeno.ro;

import static com.calmeno.ro.GameSDKTest.last;
import static com.calmeno.ro.GameSDKTest.logs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ShadowActivity activity;

    @Before
    public void launch() {
        activity = shadowOf(Robolectric.buildActivity(AppActivity.class).setup().get());
        // The login calls below rely on this init having run after launch.
        GameSDK.init("{}");
    }

    /** Answers the screen that the login opened, as Android delivers its result, and returns the game's answer. */
    private String answerLoginScreen(int resultCode, Intent data) {
        // getNextStartedActivityForResult removes the oldest screen started for result, and
        // receiveResult pairs the answer with that screen's request code, so each login call must
        // open exactly one screen.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, resultCode, data);
        return last(JniCallback.TAG);
    }

    @Test
    public void googleLogin() {
        GameSDK.google_login();
        assertEquals("{\"platform\":\"inden\",\"act\":\"google_login\",\"code\":0,\"msg\":\"login success\","
                + "\"user_id\":\"g-42\",\"access_token\":\"g-token\"}", answerLoginScreen(Activity.RESULT_OK,
                new Intent().putExtra("account_id", "g-42").putExtra("id_token", "g-token")));

        GameSDK.google_login();
        assertEquals("{\"platform\":\"inden\",\"act\":\"google_login\",\"code\":1,\"msg\":\"login failed\"}",
                answerLoginScreen(Activity.RESULT_CANCELED, null));
    }

    @Test
    public void facebookLogin() {
        GameSDK.facebook_login();
        assertEquals("{\"platform\":\"inden\",\"act\":\"facebook_login\",\"code\":0,\"msg\":\"login success\","
                + "\"user_id\":\"fb-7\",\"access_token\":\"fb-token\"}", answerLoginScreen(Activity.RESULT_OK,
                new Intent().putExtra("user_id", "fb-7").putExtra("access_token", "fb-token")));

        GameSDK.facebook_login();
        assertEquals("{\"platform\":\"inden\",\"act\":\"facebook_login\",\"code\":1,\"msg\":\"login cancel\"}",
                answerLoginScreen(Activity.RESULT_CANCELED, null));

        GameSDK.facebook_login();
        // A successful screen that carries no token must take the error path, with code 2.
        assertEquals("{\"platform\":\"inden\",\"act\":\"facebook_login\",\"code\":2,\"msg\":\"no access token\"}",
                answerLoginScreen(Activity.RESULT_OK, new Intent()));
    }

    @Test
    public void otherRequestCodesAreNotAnswered() {
        int answers = logs(JniCallback.TAG).size();
        // 1234 is neither login's request code, so even with every extra that either login reads,
        // no answer may be added.
        activity.callOnActivityResult(1234, Activity.RESULT_OK,
                new Intent().putExtra("account_id", "g-42").putExtra("user_id", "fb-7").putExtra("access_token", "fb-token"));
        assertEquals(answers, logs(JniCallback.TAG).size());
    }
}
