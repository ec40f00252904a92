/*
 * Checks the order of a cold start. The Application that Robolectric builds from the manifest must
 * already have logged its TalkingData init and the Hoolai application hook before any activity
 * exists. Then the launcher is found through the package manager and driven to resumed, and the
 * FastSdk log must open with onCreate and setLoginCallback and end with onResume.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.cocos2dx.javascript.TalkingDataSDK.TKDDSDKApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as Android does it: the manifest's Application, then the launcher activity
 * through create, start and resume. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCreatesTheApplicationThenTheLauncherActivityInitsTheChannelSdk() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof TKDDSDKApplication);
        // The whole TDGA log at this point is the single init entry with its app id and the hoolai
        // channel.
        assertEquals("[init appId=YOUR_TALKINGDATA_APP_ID channelId=hoolai]", Logs.of("TDGA").toString());
        assertTrue(Logs.of("HoolaiApplication").toString().contains("onApplicationCreate"));

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The class is taken from the manifest's launcher entry, not named here, so the test fails
        // if another activity becomes the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertSame(activity, AppActivity.getAppActivity());
        List<String> sdk = Logs.of("FastSdk");
        assertEquals("onCreate " + activity, sdk.get(0));
        assertTrue(sdk.get(1).startsWith("setLoginCallback "));
        // Checked as the last entry rather than at a fixed index, since onStart and other calls
        // fall between.
        assertEquals("onResume " + activity, sdk.get(sdk.size() - 1));
    }
}
