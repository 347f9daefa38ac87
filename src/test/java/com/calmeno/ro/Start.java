/*
 * Runs once under JUnit so that Robolectric can host the activity without a device.
 */
package com.calmeno.ro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README.md), not a test: launches AppActivity under Robolectric with the log on
 * standard output, then makes the game scripts' boot call, GameSDK.init with the client info.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Sends every log line, including the game's answers, to the console.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        GameSDK.init("{\"server_id\":1,\"version\":\"1.0.0\"}");
    }
}
