// Stand-in for the Hoolai channel SDK's entry point, a sign-in and billing service that can't be
// had here. It logs each call it gets with its values (tag "FastSdk"). Init succeeds unless a test's
// own call has given it a failure (setInitFailure); login refuses and pay answers unpaid unless a
// test's own call has given it an account (setLoginAccount) or a paid answer (setPaid); logout()
// plays the user's logout; exit has no exit screen of its own and answers onCustomExit.
package com.hoolai.open.fastaccess.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hoolai.open.fastaccess.channel.callback.LoginCallback;

import java.util.Map;

public class FastSdk {

    private static final String TAG = "FastSdk";

    private static final ChannelInfo channelInfo = new ChannelInfo();

    private static LoginCallback loginCallback;

    private static UserLoginResponse loginAccount;

    private static boolean paid;

    private static String initFailure;

    public static void onCreate(Activity activity, InitCallback callback) {
        Log.i(TAG, "onCreate " + activity);
        if (initFailure != null) {
            callback.onInitFail(initFailure);
        } else {
            callback.onInitSuccess("init success");
        }
    }

    /** For a test: why the next inits fail, or null to let them succeed. */
    public static void setInitFailure(String reason) {
        initFailure = reason;
    }

    public static void setLoginCallback(LoginCallback callback) {
        Log.i(TAG, "setLoginCallback " + callback);
        loginCallback = callback;
    }

    public static ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public static void login(Activity activity, Object customParams) {
        Log.i(TAG, "login " + activity + " " + customParams);
        if (loginAccount != null) {
            loginCallback.onLoginSuccess(loginAccount);
        } else {
            loginCallback.onLoginFailed("no account to sign in");
        }
    }

    /** For a test: the account that the next logins sign in, or null to refuse them. */
    public static void setLoginAccount(UserLoginResponse account) {
        loginAccount = account;
    }

    /** For a test: the user logs out in the channel's own screen. */
    public static void logout() {
        Log.i(TAG, "logout");
        loginCallback.onLogout();
    }

    public static void pay(Activity activity, PayParams payParams, PayCallback callback) {
        Log.i(TAG, "pay " + payParams);
        if (paid) {
            callback.onSuccess("paid");
        } else {
            callback.onFail("unpaid");
        }
    }

    /** For a test: whether the next payments are paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void exit(Activity activity, Object customParams, ExitCallback callback) {
        Log.i(TAG, "exit " + activity);
        callback.onCustomExit("no exit screen");
    }

    public static void setUserExtData(Activity activity, Map<String, String> data) {
        Log.i(TAG, "setUserExtData " + data);
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity);
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart " + activity);
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState " + outState);
    }

    public static void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }
}
