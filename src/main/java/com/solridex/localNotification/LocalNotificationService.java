/*
 * Posts local notifications from a background service on a daily repeating schedule.
 * addNotification puts the delay and the three texts into an Intent and starts this service.
 * onStartCommand then schedules a task on one shared static Timer; the task builds and posts a
 * notification that opens AppActivity, first after the delay and then every 24 hours. Each start
 * adds another repeating task to the same Timer. cleanAllNotification removes the posted
 * notifications and cancels that Timer, which ends all tasks at once.
 */
package com.solridex.localNotification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKManager;

public class LocalNotificationService extends Service {
	
	/**
	 * Shared by every scheduled task. It is null until the first onStartCommand and again after
	 * cleanAllNotification, so the next start creates a fresh Timer.
	 */
	private static Timer timer = null;
	
	/**
	 * 清除所有本地推送通知
	 */
	public static void cleanAllNotification() {
		Activity context = SDKManager.getContext();
		if (null != context) {
			NotificationManager manager = (NotificationManager) SDKManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
			if (manager != null) {
				// 移除所有的通知
				manager.cancelAll();
				// The timer is cancelled only when both an activity and a NotificationManager were
				// found. Cancelling drops all pending repeats. Setting it to null lets
				// onStartCommand create a new Timer, because a cancelled Timer takes no new tasks.
				if (null != timer) {
					timer.cancel();
					timer = null;
				}
			}
		}
	}
	
	/**
	 * 添加本地推送通知
	 * @param delayTime 首次通知前的延迟（毫秒），之后每天重复
	 * @param tickerText
	 * @param contentTitle
	 * @param contentText
	 */
	public static void addNotification(int delayTime, String tickerText, String contentTitle, String contentText) {
		Log.e("addNotification", "===========addNotification=======");
		Activity context = SDKManager.getContext();
		if (null != context) {
			// 启动通知后台服务
			Intent serviceIntent = new Intent(SDKManager.getContext(), LocalNotificationService.class);
			// These extras are read back in onStartCommand. The task reads the texts each time it
			// fires, so every repeat shows the same texts.
			serviceIntent.putExtra("delayTime", delayTime);
			serviceIntent.putExtra("tickerText", tickerText);
			serviceIntent.putExtra("contentTitle", contentTitle);
			serviceIntent.putExtra("contentText", contentText);
			// Nothing is started when SDKManager has no current activity.
			SDKManager.getContext().startService(serviceIntent);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("addNotification", "===========create=======");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		Log.e("onStartCommand", "===========onStartCommand=======");
		// The Intent is null when the system restarts the service. There is nothing to schedule
		// then, so the service asks not to be restarted again.
		if(intent == null) return START_NOT_STICKY;
		// A missing extra gives 0, so the first notification fires at once.
		int delayTime = intent.getIntExtra("delayTime", 0);
		if (null == timer) {
			timer = new Timer();
		}
		// 1000*60*60*24 = 86,400,000 ms, one day. It fits in an int before being widened to long.
		long period = 1000 * 60 * 60 * 24;
		// Every call adds a new task, so calling addNotification twice gives two notifications
		// each day.
		timer.schedule(new TimerTask() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				Log.e("onStartCommand", "===========onStartCommand 2 =======" + (manager == null));
				// 新版本的构建方式
				Notification.Builder builder = new Notification.Builder(LocalNotificationService.this);
				Intent notificationIntent = new Intent(LocalNotificationService.this, AppActivity.class);
				PendingIntent contentIntent = PendingIntent.getActivity(LocalNotificationService.this, 0, notificationIntent, 0);
				builder.setContentIntent(contentIntent); 
				
				// 设置通知图标
				try {
					// If the icon lookup throws, the exception is printed and the notification is
					// still built and posted.
					Resources res = getResources();
					int iconId = res.getIdentifier("icon", "drawable", SDKManager.getContext().getPackageName());
					builder.setSmallIcon(iconId);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				builder.setTicker(intent.getStringExtra("tickerText"));  // 该通知要在status bar 上显示的标题
				builder.setContentText(intent.getStringExtra("contentText"));
				builder.setContentTitle(intent.getStringExtra("contentTitle")); // 内容Title
				builder.setAutoCancel(true); // 用户点击了 status bar 上的 icon 后，icon 就消失
				builder.setDefaults(Notification.DEFAULT_ALL);
				// 构建
				Notification notification = builder.build();
				if (manager != null) {
					Log.e("onStartCommand", "===========onStartCommand 3 =======" + (manager == null));
					// The id is the current time cut to an int. Each firing gets a new id, so it
					// stacks beside earlier notifications instead of replacing them.
					manager.notify((int) System.currentTimeMillis(), notification);
				}
				Log.e("onStartCommand", "===========onStartCommand 4 =======" + (manager == null));
			}
		}, delayTime, period);
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		Log.e("addNotification", "===========destroy=======");
		super.onDestroy();
	}

}
