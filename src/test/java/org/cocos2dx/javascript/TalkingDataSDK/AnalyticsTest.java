/*
 * Calls staticTKDDSDK's static methods and checks the TDGA log that each analytics call leaves,
 * after dropping the Application's init entry. The session object, its init flag and
 * TKDDSDK.mAccount are reset by reflection before every test, so static state from an earlier test
 * in the same JVM does not leak in. Calls made before init record nothing, and numbers arrive as
 * strings that are parsed, so a bad string throws NumberFormatException instead of recording.
 */
package org.cocos2dx.javascript.TalkingDataSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Logs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The analytics jobs, called as the game's scripts call staticTKDDSDK, read from what the TalkingData
 * stand-in recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** Each test starts as a new process does: no session and no account yet. */
    @Before
    public void newProcess() throws Exception {
        // Private fields are reached by name, so renaming either of them breaks every test here.
        staticField("tkddSdk").set(null, null);
        staticField("isInitSDK").set(null, false);
        // The account is a public static on TKDDSDK, so it is reset directly.
        TKDDSDK.mAccount = null;
    }

    private static Field staticField(String name) throws Exception {
        Field field = staticTKDDSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** What the stand-in recorded after the application's init. */
    private static List<String> recorded() {
        List<String> records = Logs.of("TDGA");
        // Fails at once if the Application's init is not the first entry; what follows is returned
        // as a subList view.
        assertTrue(records.get(0).startsWith("init "));
        return records.subList(1, records.size());
    }

    @Test
    public void sessionStartsWithInitThenFollowsTheActivity() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Called before init, so the flag stays false, as the check below shows, and the pause,
        // resume, reward and event that follow record nothing.
        staticTKDDSDK.initformInfo();
        controller.pause().resume();
        staticTKDDSDK.setOnReward("5", "daily");
        staticTKDDSDK.setCustomEvent("e1", "k", "v");
        assertEquals("[]", recorded().toString());
        Field formInfo = staticField("isInitSDK");
        assertFalse((Boolean) formInfo.get(null));

        staticTKDDSDK.init();
        staticTKDDSDK.initformInfo();
        // After init the same call sets the flag, and from then on the activity's pause and resume
        // are recorded.
        assertTrue((Boolean) formInfo.get(null));
        controller.pause().resume();
        AppActivity activity = controller.get();
        assertEquals("[onPause " + activity + ", onResume " + activity + "]", recorded().toString());
    }

    @Test
    public void accountTakesNameLevelServerAndLoginTypeOnlyOnceSet() {
        staticTKDDSDK.init();
        staticTKDDSDK.setPlayerName("Ann");
        staticTKDDSDK.setPlayerLv("3");
        staticTKDDSDK.setAccountLoginType("1");
        // Name, level and login type set before any account ID leave no records.
        assertEquals("[]", recorded().toString());

        staticTKDDSDK.setAccountID("u1");
        staticTKDDSDK.setPlayerName("Ann");
        staticTKDDSDK.setPlayerLv("12");
        staticTKDDSDK.setPlayerGameServer("S1");
        String account = " accountId=u1 accountName=Ann level=12 gameServer=S1 accountType=";
        // Login types 1 and 0 map to REGISTERED and ANONYMOUS, and other values such as 21 and 7
        // give TYPE1; each call records the whole account with its new type.
        for (String[] type : new String[][] {{"1", "REGISTERED"}, {"0", "ANONYMOUS"}, {"21", "TYPE1"}, {"7", "TYPE1"}}) {
            staticTKDDSDK.setAccountLoginType(type[0]);
            List<String> records = recorded();
            assertEquals("setAccountType" + account + type[1], records.get(records.size() - 1));
        }
        // The first record is setAccount, made before name, level and server were set, so level
        // shows 0 and the other fields null.
        assertEquals("setAccount accountId=u1 accountName=null level=0 gameServer=null accountType=null",
                recorded().get(0));
        // The level is parsed as an integer, so "Lv3" throws.
        assertThrows(NumberFormatException.class, () -> staticTKDDSDK.setPlayerLv("Lv3"));
    }

    @Test
    public void rewardIsRecordedWithItsAmountAndReason() {
        staticTKDDSDK.init();
        staticTKDDSDK.setOnReward("50", "daily login");
        // The amount string becomes a double, so "50" is recorded as 50.0.
        assertEquals("[onReward amount=50.0 reason=daily login]", recorded().toString());
    }

    @Test
    public void itemPurchaseIsRecordedWithCountAndCost() {
        staticTKDDSDK.init();
        staticTKDDSDK.setTreatsCost("sword", "2", "30.5");
        // The count stays an integer and the price a double: "2" and "30.5" give 2 and 30.5.
        assertEquals("[onPurchase item=sword itemNumber=2 price=30.5]", recorded().toString());
    }

    @Test
    public void missionsAreRecordedAndAFailureGivesItsFixedReason() {
        staticTKDDSDK.init();
        staticTKDDSDK.setChapterBegin("c1");
        staticTKDDSDK.setChapterCompleted("c1");
        staticTKDDSDK.setChapterFailed("c2");
        // A failed mission always carries the fixed cause "faile", whatever the mission.
        assertEquals("[onBegin missionId=c1, onCompleted missionId=c1, onFailed missionId=c2 cause=faile]",
                recorded().toString());
    }

    @Test
    public void customEventCarriesAOneEntryMap() {
        staticTKDDSDK.init();
        staticTKDDSDK.setCustomEvent("open_shop", "from", "main");
        // The key and value become a map with that single entry.
        assertEquals("[onEvent open_shop {from=main}]", recorded().toString());
    }

    @Test
    public void chargesAreRecordedAsRequestThenSuccessAndABadAmountRecordsNeither() {
        staticTKDDSDK.init();
        String request = "onChargeRequest orderId=%s iapId=gems currencyAmount=6.0 currencyType=CNY "
                + "virtualCurrencyAmount=60.0 paymentType=alipay";
        staticTKDDSDK.onChargeRequest("o1", "gems", "6", "CNY", "60", "alipay");
        staticTKDDSDK.onChargeSuccess("o1");
        // setChargeEvent records the request and then the success in one call, the same two
        // records as the separate calls for o1.
        staticTKDDSDK.setChargeEvent("o2", "gems", "6", "CNY", "60", "alipay");
        assertEquals("[" + String.format(request, "o1") + ", onChargeSuccess orderId=o1, "
                + String.format(request, "o2") + ", onChargeSuccess orderId=o2]", recorded().toString());

        assertThrows(NumberFormatException.class, () -> staticTKDDSDK.onChargeRequest("o3", "gems", "six", "CNY", "60", "alipay"));
        assertThrows(NumberFormatException.class, () -> staticTKDDSDK.setChargeEvent("o4", "gems", "6", "CNY", "", "alipay"));
        // Amounts are parsed before anything is recorded, so "six" and the empty virtual amount
        // throw and the count stays at the four earlier records.
        assertEquals(4, recorded().size());
    }
}
