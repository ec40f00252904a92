/*
 * Drives LocalNotificationService through its static entry points while Robolectric runs a full
 * AppActivity, then reads the NotificationManager shadow. Robolectric only records startService,
 * so each add is followed by taking the recorded intent and running onStartCommand by hand.
 * Posting comes after a delay, so tests poll for up to about five seconds. @After clears
 * everything while an activity exists, so nothing from one test reaches the next.
 */
package com.solridex.localNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.tencent.tmgp.bshq.R;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The daily notification and its clearing, called as the game's scripts call them under the running
 * AppActivity; Android's part, starting the service with the intent it was given, is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    private ActivityController<AppActivity> controller;

    private ShadowNotificationManager notifications;

    @Before
    public void startTheGame() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Every posted or removed notification is read from this shadow of the activity's
        // NotificationManager.
        notifications = shadowOf((NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void clear() {
        // Skipped when a test has destroyed the activity, as the last test does.
        if (AppActivity.getAppActivity() != null) {
            LocalNotificationService.cleanAllNotification();
        }
    }

    /** The game's script asks for a notification, then Android starts the service it asked for. */
    private void addAndStart(int delay, String ticker, String title, String text) {
        LocalNotificationService.addNotification(delay, ticker, title, text);
        // Takes the oldest start request not yet read; if the add started no service this is null
        // and the next line throws.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalNotificationService.class.getName(), started.getComponent().getClassName());
        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class, started).create().get();
        // Flags 0 and startId 1 stand for a first plain start carrying this intent.
        service.onStartCommand(started, 0, 1);
    }

    private List<Notification> awaitPosted(int count) throws InterruptedException {
        // Polls every 25 ms for at most 200 rounds and stops once count notifications are there;
        // the list is returned either way, so callers assert its size.
        for (int i = 0; i < 200 && notifications.size() < count; i++) {
            Thread.sleep(25);
        }
        return notifications.getAllNotifications();
    }

    @Test
    public void addNotificationPostsEachNotificationAfterItsDelay() throws Exception {
        addAndStart(1000, "Energy full", "Come back", "Your energy is full");
        addAndStart(1300, "Boss", "World boss", "The boss is here");
        // Both delays are long enough that nothing has been posted yet at this immediate check.
        assertEquals(0, notifications.size());

        List<Notification> posted = awaitPosted(2);
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            // Posting order is not asserted; the ticker tells which of the two this notification
            // is.
            boolean first = "Energy full".contentEquals(notification.tickerText);
            assertEquals(first ? "Come back" : "World boss", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(first ? "Your energy is full" : "The boss is here",
                    notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            // Tapping must open AppActivity; auto-cancel, checked above, removes the notification
            // on that tap.
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(AppActivity.class.getName(), opens.getComponent().getClassName());
        }
    }

    @Test
    public void cleanAllNotificationRemovesThemAndStopsTheTimerUntilTheNextAdd() throws Exception {
        addAndStart(0, "t1", "Title 1", "Text 1");
        addAndStart(1000, "t2", "Title 2", "Text 2");
        // The zero-delay one posts at once while the one with delay 1000 is still pending when
        // clearing runs.
        assertEquals(1, awaitPosted(1).size());

        LocalNotificationService.cleanAllNotification();
        assertEquals(0, notifications.size());
        // Waiting past the second delay proves the pending one was cancelled too, not only the
        // posted one removed.
        Thread.sleep(1500);
        assertEquals(0, notifications.size());

        // A fresh add after clearing still posts, so clearing leaves scheduling usable.
        addAndStart(0, "t3", "Title 3", "Text 3");
        assertEquals("t3", awaitPosted(1).get(0).tickerText.toString());
    }

    @Test
    public void aRestartWithNoIntentSchedulesNothingAndNoGameStartsNothing() {
        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        // A null intent, as on a restart by the system, must schedule nothing and return
        // START_NOT_STICKY so the service is not restarted again.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));

        controller.pause().stop().destroy();
        LocalNotificationService.addNotification(0, "t", "Title", "Text");
        // With the activity destroyed, the add must not start the service at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
