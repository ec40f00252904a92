// Stand-in for the TalkingData game analytics SDK (a service that can't be had here): a small
// replacement that records each call it is given, with its values, in the log (tag "TDGA"), where a
// test can read it. TDGAAccount, TDGAVirtualCurrency, TDGAItem and TDGAMission record there too.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {

    static final String TAG = "TDGA";

    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init appId=" + appId + " channelId=" + channelId);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i(TAG, "onEvent " + eventId + " " + eventData);
    }
}
