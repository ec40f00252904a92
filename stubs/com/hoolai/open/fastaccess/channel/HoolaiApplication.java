// Stand-in for the Hoolai channel SDK's application hooks: it logs each one it gets (tag
// "HoolaiApplication"); the channel's own start-up work can't be had here.
package com.hoolai.open.fastaccess.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class HoolaiApplication {

    private static final String TAG = "HoolaiApplication";

    public static void attachBaseContext(Application application, Context base) {
        Log.i(TAG, "attachBaseContext " + application);
    }

    public static void onApplicationCreate(Application application) {
        Log.i(TAG, "onApplicationCreate " + application);
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onApplicationTerminate(Application application) {
        Log.i(TAG, "onApplicationTerminate " + application);
    }
}
