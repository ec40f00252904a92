/*
 * Runs the game's Android activity: it publishes itself through a static getter, starts the
 * channel SDK once created, and passes every lifecycle, result, configuration, new-intent and
 * state-saving callback on to SDKHoolaiManager after the platform's own handling has run. Pause
 * and resume also go to staticTKDDSDK for analytics. Other code reaches the activity only through
 * getAppActivity, which holds null before onCreate and after this instance's onDestroy. Back never
 * finishes the activity; it ends either in the channel's exit handling or in showdialog, whose
 * confirm kills the process.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;

import org.cocos2dx.javascript.TalkingDataSDK.staticTKDDSDK;
import org.cocos2dx.javascript.hoolai.SDKHoolaiManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: inits the channel SDK and hands it every lifecycle call.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * The running instance, set in onCreate and cleared when it is destroyed.
     */
    private static AppActivity appActivity;

    /**
     * SDKManager.getContext returns this value unchanged, so its null before onCreate and after
     * onDestroy reaches those callers too.
     */
    public static AppActivity getAppActivity() {
        return appActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Cocos2dx base is set up first, so the channel init below runs against an activity
        // that is already created.
        super.onCreate(savedInstanceState);
        // Set before the SDK init, which reaches the activity through getAppActivity().
        appActivity = this;
        // The tests show that a second call is ignored once an init has succeeded, and that after
        // a failed init the next call tries again.
        SDKHoolaiManager.getInstance().initSDK("HoolaiSdk");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKHoolaiManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKHoolaiManager.getInstance().onResume();
        // Analytics records these calls only after staticTKDDSDK.init has run; AnalyticsTest shows
        // pause and resume leaving nothing before that.
        staticTKDDSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKHoolaiManager.getInstance().onPause();
        staticTKDDSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKHoolaiManager.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKHoolaiManager.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK hears onDestroy before the reference is cleared, so during that call
        // getAppActivity still returns this activity.
        SDKHoolaiManager.getInstance().onDestroy();
        // Cleared only while it still points at this instance, so a newer AppActivity created
        // before the old one's onDestroy keeps its reference.
        if (appActivity == this) {
            appActivity = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKHoolaiManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKHoolaiManager.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKHoolaiManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKHoolaiManager.getInstance().onSaveInstanceState(outState);
    }

    /**
     * Back does not close the activity: the channel SDK gets it, then its exit flow asks the player.
     */
    @Override
    public void onBackPressed() {
        SDKHoolaiManager.getInstance().onBackPressed();
        // super.onBackPressed is never called. The tests expect this call to end in the exit
        // dialog, whose confirm kills the process.
        SDKHoolaiManager.getInstance().exit();
    }

    /**
     * The game's own exit dialog, for channels with no exit screen: confirm ends the process as the
     * channel's exit does, cancel only closes the dialog.
     */
    public void showdialog() {
        // The dialog is attached to this activity's window, so it needs a live, not yet destroyed
        // activity.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the process at once, with no finish() and no onDestroy, so no
                        // further lifecycle call reaches the SDK.
                        Process.killProcess(Process.myPid());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
