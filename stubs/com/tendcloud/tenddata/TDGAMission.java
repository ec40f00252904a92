// Stand-in for TalkingData's mission events: it records each begin, completion and failure in the
// log (tag "TDGA"). See TalkingDataGA.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {

    public static void onBegin(String missionId) {
        Log.i(TalkingDataGA.TAG, "onBegin missionId=" + missionId);
    }

    public static void onCompleted(String missionId) {
        Log.i(TalkingDataGA.TAG, "onCompleted missionId=" + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        Log.i(TalkingDataGA.TAG, "onFailed missionId=" + missionId + " cause=" + cause);
    }
}
