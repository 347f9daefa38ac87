/*
 * Static bridge between the Cocos2d-x game and the Android platform modules. onCreate must run
 * first: it stores the activity that every request method uses to hop onto the UI thread, passes
 * it to GameHttp and LifeCycleProxy, and creates the module singletons. The on* lifecycle methods
 * forward to LifeCycleProxy, which dispatches to the listeners the modules registered. Answers
 * travel back as JSON strings through callNative, which queues them onto the GL thread for
 * JniCallback.
 */
package com.calmeno.ro;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSDK {
    /**
     * Null until onCreate; every request method dereferences it, so calling one earlier throws a
     * NullPointerException.
     */
    private static Activity _gameActivity;

    private static String TAG = "GameSDK_LUA";
    private static String appid = "";
    private static String appkey = "";
    private static String access_token = null;
    private static String player_id = null;
    private static String user_id = null;
    /**
     * Sent as the platform field of every answer built here.
     */
    public static String PLATFORM = "inden";

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
        _gameActivity = activity;
        GameHttp.onCreate(_gameActivity);
        LifeCycleProxy.getInstance().setActivity(_gameActivity);
        //初始化
        DataEye.getInstance();
        GoogleAPI.getInstance();
        PayAPI.getInstance();
        FacebookAPI.getInstance();
        AppsFlyer.getInstance();
    }

    /**
     * 字符串编码(base64)
     */
    public static String encodeString(String str) {
        // Encodes the bytes of the platform default charset; Base64.DEFAULT wraps lines and ends
        // the output with a newline, so encoding "abc" yields "YWJj\n".
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

    /**
     * 字符串解码(base64)
     */
    public static String decodeString(String encode) {
        // DEFAULT decoding skips the newlines that encodeString adds, so the two round-trip;
        // malformed input throws IllegalArgumentException.
        return new String(Base64.decode(encode, Base64.DEFAULT));
    }

    /**
     * log
     */
    public static void log(String tag, String msg) {
        Log.d(tag, "================" + msg);
    }

    public static void onStart() {
        LifeCycleProxy.getInstance().dispatchStart();
    }

    public static void onRestart() {
        LifeCycleProxy.getInstance().dispatchRestart();
    }

    public static void onPause() {
        LifeCycleProxy.getInstance().dispatchPause();
    }

    public static void onResume() {
        LifeCycleProxy.getInstance().dispatchResume();
    }

    public static void onStop() {
        LifeCycleProxy.getInstance().dispatchStop();
    }

    public static void onDestroy() {
        LifeCycleProxy.getInstance().dispatchDestroy();
    }

    public static void onNewIntent(Intent intent) {
        LifeCycleProxy.getInstance().dispatchNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifeCycleProxy.getInstance().dispatchActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

    }

    public static void callNative(final String result) {
        Log.d(TAG, "callNative calling...");

        // queueEvent runs the callback on the GL render thread, so JniCallback reaches the game's
        // native side on the thread that drives it rather than on the caller's thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                JniCallback.nativeSDKCallback(result);
            }
        });
    }

    /**
     * Sends a module's answer, built as the answers here are: platform, act, code and msg, then
     * the given key and value pairs.
     */
    static void callNative(String act, int code, String msg, String... pairs) {
        try {
            JSONObject json = new JSONObject();
            json.put("platform", PLATFORM);
            json.put("act", act);
            json.put("code", code);
            json.put("msg", msg);
            // Pairs must alternate key and value; an odd count reads past the array's end and
            // throws ArrayIndexOutOfBoundsException. For example ("pay", 0, "ok", "order", "A1")
            // adds "order":"A1" after the four fixed fields.
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
            callNative(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void init(final String params) {
        Log.d(TAG, "init..." + params);

        // The module calls and the answer run on the UI thread; params reaches PayAPI as client
        // info before any module init, and the init answer with code 0 is sent after all three
        // inits return.
        _gameActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                //client info
                PayAPI.getInstance().setClientInfo(params);

                GoogleAPI.getInstance().init();
                PayAPI.getInstance().init();
                FacebookAPI.getInstance().init();

                //回调inited
                try {
                    JSONObject json = new JSONObject();
                    json.put("platform", PLATFORM);
                    json.put("act", "init");
                    json.put("code", 0);
                    json.put("msg", "init success");
                    callNative(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void pay(final String params) {
        Log.d(TAG, "pay..." + params);

        // Hands the raw request string to PayAPI on the UI thread; any answer comes from PayAPI,
        // not from here.
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayAPI.getInstance().pay(params);
            }
        });
    }

    public static void logout() {
        Log.d(TAG, "logout...");

        // Only reports success with code 0; no module is asked to sign out.
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("platform", PLATFORM);
                    json.put("act", "logout");
                    json.put("code", 0);
                    json.put("msg", "logout success");
                    callNative(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void startImageWrite(final String uri) {
        Log.d(TAG, "startImageWrite..." + uri);

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void OnScreenshot() {
        Log.d(TAG, "OnScreenshot...");

        // Asks the game side, through the screenshot act, to take a screenshot; nothing else is
        // done here.
        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //回调screenshot
                    JSONObject json = new JSONObject();
                    json.put("platform", PLATFORM);
                    json.put("act", "screenshot");
                    json.put("code", 0);
                    json.put("msg", "require screenshot");
                    callNative(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both login requests run the module's login on the UI thread; this class sends no login
     * result itself.
     */
    public static void facebook_login() {
        Log.d(TAG, "facebook_login...");

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookAPI.getInstance().login();
            }
        });
    }

    public static void google_login() {
        Log.d(TAG, "google_login...");

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleAPI.getInstance().login();
            }
        });
    }

    public static void tracking(final String params) {
        Log.d(TAG, "tracking..." + params);

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Malformed JSON is logged and dropped. optString yields "" for a missing event,
                // so every request that parses goes to AppsFlyer, which decides by event name what
                // to send.
                try {
                    JSONObject req = new JSONObject(params);
                    String point = req.optString("event");
                    if (point != null) {
                        AppsFlyer.getInstance().tracking(req);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void show_float_button() {
        Log.d(TAG, "show_float_button...");

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void hide_float_button() {
        Log.d(TAG, "hide_float_button...");

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void exit() {
        Log.d(TAG, "exit...");

        _gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }



}
