/*
 * Tests the purchase path against the billing stub. After launch and init, each test calls
 * GameSDK.pay and reads both the stub's log and the game's answer.
 */
package com.calmeno.ro;

import static com.calmeno.ro.GameSDKTest.last;
import static com.calmeno.ro.GameSDKTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayAPITest {
    @Before
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
        GameSDK.init("{\"server_id\":1}");
    }

    @After
    public void unpaid() {
        // The paid flag is static in the stub and would otherwise leak into the next test.
        BillingClient.setPaidForTest(false);
    }

    @Test
    public void unpaidPurchaseFails() {
        GameSDK.pay("{\"product\":\"gem_100\"}");
        // The account id is the JSON given to init, so init must pass it on as client info.
        assertEquals("launchBillingFlow gem_100 inapp {\"server_id\":1}", last(BillingClient.TAG));
        assertEquals("{\"platform\":\"inden\",\"act\":\"pay\",\"code\":1,\"msg\":\"pay failed\"}", last(JniCallback.TAG));
    }

    @Test
    public void paidPurchaseAnswersItsOrder() {
        BillingClient.setPaidForTest(true);
        GameSDK.pay("{\"product\":\"gem_100\"}");
        // The stub's last line reads purchase, sku, order id, token, so indexes 2 and 3 are the
        // order id and the token.
        String[] purchase = last(BillingClient.TAG).split(" ");
        assertEquals("{\"platform\":\"inden\",\"act\":\"pay\",\"code\":0,\"msg\":\"pay success\",\"product\":\"gem_100\","
                + "\"order_id\":\"" + purchase[2] + "\",\"token\":\"" + purchase[3] + "\"}", last(JniCallback.TAG));
    }

    @Test
    public void malformedParamsFailWithoutAFlow() throws Exception {
        GameSDK.pay("{\"product\":");
        // Nothing may reach the billing client, and the answer's code is nonzero (DEVELOPER_ERROR
        // in PayAPI).
        assertTrue(logs(BillingClient.TAG).isEmpty());
        JSONObject answer = new JSONObject(last(JniCallback.TAG));
        assertNotEquals(0, answer.getInt("code"));
        assertEquals("pay failed", answer.getString("msg"));
    }
}
