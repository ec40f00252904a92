/*
 * Application class that starts TalkingData with an app id and the "hoolai" channel. It then
 * forwards each lifecycle callback to HoolaiApplication, after the framework's own handling.
 */
package org.cocos2dx.javascript.TalkingDataSDK;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.hoolai.open.fastaccess.channel.HoolaiApplication;
import com.tendcloud.tenddata.TalkingDataGA;

public class TKDDSDKApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// TalkingData is initialised before HoolaiApplication.onApplicationCreate runs.
		TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "hoolai");
		HoolaiApplication.onApplicationCreate(this);
	}
	
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		HoolaiApplication.onApplicationTerminate(this);
	}
	
	
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		HoolaiApplication.attachBaseContext(this, base);
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HoolaiApplication.onConfigurationChanged(this, newConfig);
	}
}
