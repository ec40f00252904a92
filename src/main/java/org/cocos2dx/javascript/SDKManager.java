/*
 * Passes AppActivity's static reference through as a plain Activity, including its null when no
 * game activity is alive.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * Hands the running game activity to the SDK bridges that need a context.
 */
public class SDKManager {

    /**
     * The running AppActivity, or null while none is running.
     */
    public static Activity getContext() {
        return AppActivity.getAppActivity();
    }
}
