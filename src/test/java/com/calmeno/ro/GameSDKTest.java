/*
 * Robolectric tests of the launched game activity. Each test starts a fresh AppActivity and then
 * checks the log, which is where the answers to the game, the AppsFlyer calls and the module
 * traces show up. logs and last read that log by tag and are shared with the other test classes.
 */
package com.calmeno.ro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSDKTest {
    private ActivityController<AppActivity> controller;

    @Before
    public void launch() {
        // setup runs create, start and resume, so every test begins with the activity fully
        // launched.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String last(String tag) {
        List<String> messages = logs(tag);
        // Throws IndexOutOfBoundsException when nothing was logged under the tag, since the index
        // is then -1.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void launchCreatesTheModulesAndReportsTheLaunch() {
        // Exactly one line: DataEye must have registered and been told about the activity once
        // during launch.
        assertEquals(Arrays.asList("onCreate..."), logs("DataEye_LUA"));
        assertEquals(Arrays.asList("trackAppLaunch YOUR_APPSFLYER_DEV_KEY", "startTracking YOUR_APPSFLYER_DEV_KEY"),
                logs(AppsFlyerLib.TAG));
    }

    @Test
    public void lifecycleReachesEveryModule() {
        final List<String> calls = new ArrayList<>();
        final List<Activity> contexts = new ArrayList<>();
        // Added after launch, so addListener gives it create straight away; every later entry must
        // come from a dispatch.
        LifeCycleProxy.getInstance().addListener(new ILifeCycle() {
            private void call(Activity context, String name) {
                contexts.add(context);
                calls.add(name);
            }

            public void onCreate(Activity context) { call(context, "create"); }
            public void onStart(Activity context) { call(context, "start"); }
            public void onRestart(Activity context) { call(context, "restart"); }
            public void onPause(Activity context) { call(context, "pause"); }
            public void onResume(Activity context) { call(context, "resume"); }
            public void onStop(Activity context) { call(context, "stop"); }
            public void onDestroy(Activity context) { call(context, "destroy"); }
            public void onNewIntent(Activity context, Intent intent) { call(context, "newIntent " + intent.getAction()); }
            public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
                call(context, "result " + requestCode + " " + resultCode + " " + data);
            }
        });
        AppActivity activity = controller.get();
        Intent picked = new Intent("picked");
        // Robolectric's restart runs onRestart and then onStart, which is why restart is followed
        // by start in the expected list.
        controller.pause().stop().restart().resume();
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, picked);
        controller.newIntent(new Intent("opened")).pause().stop().destroy();

        // RESULT_OK is -1, so the result entry reads result 7 -1 followed by the intent.
        assertEquals(Arrays.asList("create", "pause", "stop", "restart", "start", "resume", "result 7 -1 " + picked,
                "newIntent opened", "pause", "stop", "destroy"), calls);
        // Every callback must get the activity that was stored at launch.
        for (Activity context : contexts) {
            assertSame(activity, context);
        }
    }

    @Test
    public void initAnswersTheGame() {
        GameSDK.init("{\"server_id\":1}");
        assertEquals("{\"platform\":\"inden\",\"act\":\"init\",\"code\":0,\"msg\":\"init success\"}",
                last(JniCallback.TAG));
    }

    @Test
    public void logoutAndScreenshotAnswerTheGame() {
        GameSDK.logout();
        assertEquals("{\"platform\":\"inden\",\"act\":\"logout\",\"code\":0,\"msg\":\"logout success\"}",
                last(JniCallback.TAG));
        GameSDK.OnScreenshot();
        assertEquals("{\"platform\":\"inden\",\"act\":\"screenshot\",\"code\":0,\"msg\":\"require screenshot\"}",
                last(JniCallback.TAG));
    }

    @Test
    public void trackingSendsEventsToAppsFlyer() {
        // af_purchase carries parameters: id, amount, product and currency must arrive as
        // af_content_id, af_revenue, af_content_type and af_currency.
        GameSDK.tracking("{\"event\":\"af_purchase\",\"id\":\"o7\",\"amount\":\"0.99\",\"product\":\"gem_100\",\"currency\":\"USD\"}");
        String sent = last(AppsFlyerLib.TAG);
        assertTrue(sent, sent.startsWith("trackEvent af_purchase {"));
        for (String value : Arrays.asList("af_content_id=o7", "af_revenue=0.99", "af_content_type=gem_100", "af_currency=USD")) {
            assertTrue(sent, sent.contains(value));
        }
        GameSDK.tracking("{\"event\":\"level_up\"}");
        // Any other event that is sent carries null instead of a parameter map.
        assertEquals("trackEvent level_up null", last(AppsFlyerLib.TAG));

        int sentCount = logs(AppsFlyerLib.TAG).size();
        // deal_achievement and unreadable JSON must send nothing, so the count of AppsFlyer lines
        // stays the same.
        GameSDK.tracking("{\"event\":\"deal_achievement\"}");
        GameSDK.tracking("{\"event\":");
        assertEquals(sentCount, logs(AppsFlyerLib.TAG).size());
    }

    @Test
    public void encodeAndDecodeRoundTrip() {
        String text = "角色 Ærø \u20ac, a name long enough to wrap past seventy-six characters of Base64";
        String encoded = GameSDK.encodeString(text);
        // The text is long enough for the encoded form to wrap, so decoding must accept the line
        // breaks.
        assertTrue(encoded.contains("\n"));
        assertEquals(text, GameSDK.decodeString(encoded));
        // A single character cannot form a Base64 byte, so decoding it must fail.
        assertThrows(IllegalArgumentException.class, () -> GameSDK.decodeString("a"));
    }

    @Test
    public void adjustRegistersAndGetsOnCreate() {
        // The activity is already set, so registering must log onCreate at once.
        AdjustAPI.getInstance();
        assertEquals(Arrays.asList("onCreate..."), logs("AdjustAPI_LUA"));
    }
}
