/*
 * Static methods that front the SDKHoolaiManager singleton. login, payCenter and setUserInfo
 * forward their arguments unchanged, and every other method is an empty body, or for setTreatsCost
 * only a log line. init here does not start the SDK, so initSDK on the manager has to be called
 * separately before login.
 */
package org.cocos2dx.javascript.hoolai;

import android.util.Log;

public class staticHoolaiSDK {
    /**
     * Never read or written in this class; only the manager's own flag controls init.
     */
    private static Boolean isInitSDK = false;

    public static void initformInfo() {

    }

    public static void init() {

    }

    public static void login() {
        SDKHoolaiManager.getInstance().login();
    }

    public static void payCenter(final String itemId, final String itemName, final String amount, final String count, final String callbackInfo) {
        // All five arguments stay strings here; amount and count are parsed only later, on the UI
        // thread.
        SDKHoolaiManager.getInstance().pay(itemId, itemName, amount, count, callbackInfo);
    }

    //角色信息
    public static void setUserInfo(final String typeAction, final String playerId, final String name, final String lv,
                             final String zone, final String zoneName, final String severId, final String serverName,
             final String balance, final String vipLv ,final String partyName) {
        SDKHoolaiManager.getInstance().setUserInfo(typeAction,playerId,name,lv,zone,zoneName,
                severId,serverName,balance,vipLv,partyName);
    }

    /**
     * This setter and the ones that follow, through the chapter methods, accept their data and
     * drop it.
     */
    public static void setAccountID(final String ourServiceId) {
    }

    public static void setPlayerName(final String playerName) {
    }

    public static void setPlayerLv(final String level) {
    }
    public static void setPlayerGameServer(final String severName) {
    }

    public static void setAccountLoginType(final String loginWay) {
    }

    public static void setOnReward(final String rewardNum, final String rewardDesc) {
    }

    public static void setCustomEvent(final String eventID, final String dataKey, final String dataValue) {
    }

    public static void setTreatsCost(final String itemName,final String bayNum, final String costNum) {
        Log.d("TalkingData","TalkingData============");
    }


    public static void setChapterBegin(final String missionName) {
    }

    public static void setChapterCompleted(final String missionName) {

    }

    public static void setChapterFailed(final String missionName) {

    }

    /**
     * These lifecycle hooks do nothing. Forwarding to FastSdk happens only through
     * SDKHoolaiManager's instance methods.
     */
    public static void onPause() {

    }


    public static void onResume() {

    }

    public static void onStop() {

    }

    public static void onRestart() {

    }


    public static void onDestroy() {

    }

}
