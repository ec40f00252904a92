/*
 * Drives SDKHoolaiManager and staticHoolaiSDK through a running AppActivity and reads back two
 * logs: each call FastSdk received, and the scripts sent to the JS engine under the
 * Cocos2dxJsBridge tag. Before each test FastSdk's static answers are reset to no account, unpaid
 * and a succeeding init, so every test picks its own outcome. scripts() idles the main looper
 * first so queued script calls have run before the log is read. The checks pin exact script
 * strings and JSON fields that the game's JS side reads.
 */
package org.cocos2dx.javascript.hoolai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.hoolai.open.fastaccess.channel.FastSdk;
import com.hoolai.open.fastaccess.channel.UserLoginResponse;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Logs;
import org.cocos2dx.javascript.TalkingDataSDK.staticTKDDSDK;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The channel SDK's jobs, called as Android and the game's scripts call them, read from what the
 * stand-ins logged: FastSdk's calls and the scripts sent to the JS engine.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {

    private ActivityController<AppActivity> controller;

    private AppActivity activity;

    @Before
    public void startTheGame() {
        FastSdk.setLoginAccount(null);
        FastSdk.setPaid(false);
        FastSdk.setInitFailure(null);
        // setup runs create, start and resume, so every test begins with AppActivity.onCreate
        // already done.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private List<String> scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        return Logs.of("Cocos2dxJsBridge");
    }

    private String lastSdkCall() {
        List<String> calls = Logs.of("FastSdk");
        // The newest FastSdk entry; this throws an index error if nothing was logged.
        return calls.get(calls.size() - 1);
    }

    @Test
    public void eachLifecycleCallReachesTheSdkAndPauseResumeReachAnalytics() {
        // Analytics must be initialised here or the pause and resume below record nothing in TDGA.
        staticTKDDSDK.init();
        controller.pause().stop().restart().resume();
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        // The result must reach FastSdk through onActivityResult with request code 7, RESULT_OK
        // (-1) and the returned intent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent("picked"));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.newIntent(new Intent("again"));
        controller.saveInstanceState(new Bundle());
        // Back goes to the SDK and then to its exit flow; the dialog it opens is left alone in
        // this test.
        activity.onBackPressed();
        controller.pause().stop().destroy();

        String calls = Logs.of("FastSdk").toString();
        // Only presence is checked, not order, as the log also holds the calls made during setup.
        for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume",
                "onActivityResult 7 -1 Intent { act=picked }", "onConfigurationChanged", "onNewIntent Intent { act=again }",
                "onSaveInstanceState", "onBackPressed", "exit", "onDestroy"}) {
            assertTrue(call, calls.contains(call));
        }
        // Entry 0 is the Application's init and the resume from setup came before init, so entries
        // 1 to 3 are the first pause, its resume and the final pause; stop, restart and the other
        // calls add nothing to analytics.
        assertEquals("[onPause " + activity + ", onResume " + activity + ", onPause " + activity + "]",
                Logs.of("TDGA").subList(1, 4).toString());
        // destroy clears the static reference because this instance is still the current one.
        assertNull(AppActivity.getAppActivity());
    }

    @Test
    public void loginSendsTheAccountToTheScriptRefusalShowsLoginAgainLogoutTellsTheScript() throws Exception {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setDeviceId("861234567890123");
        FastSdk.getChannelInfo().setProductId(1001);
        // The response carries uid, channel, channel uid and access token, in the order the
        // asserts below read them.
        FastSdk.setLoginAccount(new UserLoginResponse(42L, "qq", "qq-7", "token-x"));
        staticHoolaiSDK.login();

        String script = scripts().get(0);
        String prefix = "bs.SDKManager.getInstance().onLoginEvent(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
        // The JSON is cut out from between the onLoginEvent( prefix and the closing parenthesis.
        JSONObject info = new JSONObject(script.substring(prefix.length(), script.length() - 1));
        // errno is 1 on a successful login.
        assertEquals(1, info.getInt("errno"));
        assertEquals("861234567890123", info.getString("imei"));
        assertEquals(42L, info.getLong("uid"));
        assertEquals("qq", info.getString("channel"));
        assertEquals("qq-7", info.getString("channelUid"));
        assertEquals("token-x", info.getString("accessToken"));
        // productId comes from the channel info set above, not from the login response.
        assertEquals(1001, info.getInt("productId"));

        FastSdk.setLoginAccount(null);
        staticHoolaiSDK.login();
        FastSdk.logout();
        // A refused login sends only setLoginShowOrHide(true), so the JS side shows its login
        // again.
        assertEquals("bs.SDKManager.getInstance().setLoginShowOrHide(true);", scripts().get(1));
        // Logout sends onLoginOutEvent followed by the same show call, together in one script.
        assertEquals("bs.SDKManager.getInstance().onLoginOutEvent();bs.SDKManager.getInstance().setLoginShowOrHide(true);",
                scripts().get(2));

        // Without the phone-state permission the JSON must leave out imei altogether while still
        // carrying the uid.
        phone.setReadPhoneStatePermission(false);
        FastSdk.setLoginAccount(new UserLoginResponse(43L, "qq", "qq-8", "token-y"));
        staticHoolaiSDK.login();
        String withoutDeviceId = scripts().get(3);
        assertTrue(withoutDeviceId, withoutDeviceId.startsWith(prefix + "{") && withoutDeviceId.contains("\"uid\":43")
                && !withoutDeviceId.contains("imei"));
    }

    @Test
    public void payReachesTheSdkAndEitherAnswerStopsTheLoadingIndicator() {
        staticHoolaiSDK.payCenter("1", "gems", "6", "2", "order-9");
        // FastSdk logs the pay parameters, so this pins the order of the arguments: item id, item
        // name, amount, count, callback info.
        assertEquals("pay itemId=1 itemName=gems amount=6 count=2 callbackInfo=order-9", lastSdkCall());
        FastSdk.setPaid(true);
        staticHoolaiSDK.payCenter("1", "gems", "6", "2", "order-10");
        String stop = "bs.LoadingChrysanthemum.getInstance().stop();";
        // An unpaid answer and a paid one both end in the same stop script for the loading
        // indicator.
        assertEquals("[" + stop + ", " + stop + "]", scripts().toString());
    }

    @Test
    public void payWithAnAmountThatIsNotAnIntegerThrowsBeforeTheSdk() {
        // "6.5" fails integer parsing before pay is called, so no pay entry appears in the log.
        assertThrows(NumberFormatException.class, () -> staticHoolaiSDK.payCenter("1", "gems", "6.5", "1", "order-11"));
        assertFalse(Logs.of("FastSdk").toString().contains("pay "));
    }

    @Test
    public void roleDataCarriesTheActionForLoginLevelUpAndNewRoleOnly() {
        for (String action : new String[] {"1", "2", "3", "4"}) {
            // The arguments are the action, the role id, name and level, the zone id and name, two
            // server fields, the balance, and two more fields that are not checked.
            staticHoolaiSDK.setUserInfo(action, "p9", "Ann", "12", "z1", "Zone One", "s1", "Server", "300", "2", "Guild");
            String data = lastSdkCall();
            for (String field : new String[] {"ROLE_ID=p9", "ROLE_NAME=Ann", "ROLE_LEVEL=12", "ZONE_ID=z1",
                    "ZONE_NAME=Zone One", "BALANCE=300"}) {
                assertTrue(data, data.contains(field));
            }
            // Actions 1 to 3 are sent as ACTION; action 4 sends the role fields without any ACTION
            // entry.
            assertTrue(data, action.equals("4") ? !data.contains("ACTION") : data.contains("ACTION=" + action));
        }
    }

    @Test
    public void backShowsTheExitDialogWhoseCancelKeepsTheGameAndConfirmEndsTheProcess() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Cancel closes the dialog, leaves the activity unfinished and the process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's ShadowProcess records the kill instead of ending the test JVM, so it can
        // be checked here.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void showAndroidTextShowsALongToast() {
        SDKHoolaiManager.getInstance().showAndroidText("Welcome back");
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
        // The text must be shown as a long toast.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void aFailedInitShowsLoginAgainAndTheNextInitTriesAgain() throws Exception {
        Field initDone = SDKHoolaiManager.class.getDeclaredField("isInitSDK");
        initDone.setAccessible(true);
        // The once-only flag is cleared by reflection so that initSDK runs its init again.
        initDone.set(null, false);
        FastSdk.setInitFailure("no network");
        SDKHoolaiManager.getInstance().initSDK("HoolaiSdk");
        // A failed init sends only the login-show script and leaves the flag clear.
        assertEquals("[bs.SDKManager.getInstance().setLoginShowOrHide(true);]", scripts().toString());

        FastSdk.setInitFailure(null);
        SDKHoolaiManager.getInstance().initSDK("HoolaiSdk");
        // Because the flag was left clear, this call tries again and, now succeeding, registers
        // the login callback.
        assertTrue(lastSdkCall(), lastSdkCall().startsWith("setLoginCallback"));
    }

    @Test
    public void aSecondInitIsIgnoredAndAnUnknownSdkNameIsNoValue() {
        SDKHoolaiManager.getInstance().initSDK("AnySDK");
        // The second initSDK with another name must leave curSDKName unchanged.
        assertEquals(SDKHoolaiManager.SDKName.HoolaiSdk, SDKHoolaiManager.curSDKName);
        assertFalse(Logs.of("FastSdk").toString().contains("onCreate"));
        assertEquals(SDKHoolaiManager.SDKName.AnySDK, SDKHoolaiManager.SDKName.toSDKName("AnySDK"));
        // Matching is exact and case-sensitive; an unmatched or null name gives NOVALUE instead of
        // throwing.
        assertEquals(SDKHoolaiManager.SDKName.NOVALUE, SDKHoolaiManager.SDKName.toSDKName("anysdk"));
        assertEquals(SDKHoolaiManager.SDKName.NOVALUE, SDKHoolaiManager.SDKName.toSDKName(null));
    }
}
