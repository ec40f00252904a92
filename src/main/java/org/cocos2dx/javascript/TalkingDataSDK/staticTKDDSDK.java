/*
 * Static entry points that hold one TKDDSDK and forward calls to it, turning string arguments into
 * numbers on the way. init must run first. Until then every other call silently does nothing,
 * because each checks the instance for null, and no string is parsed. Numeric text is parsed with
 * Integer.valueOf or Double.parseDouble, so a non-numeric value throws NumberFormatException.
 */
package org.cocos2dx.javascript.TalkingDataSDK;

import android.util.Log;

public class staticTKDDSDK {
	/**
	 * Created once by init and never cleared.
	 */
	private static TKDDSDK tkddSdk;
	/**
	 * Makes initformInfo run at most once per process.
	 */
	private static Boolean isInitSDK = false;
	public staticTKDDSDK() {
		
	}
	
	public static void init(){
		if (null == tkddSdk) {
			tkddSdk = new TKDDSDK();
		}
	}
	
	public static void initformInfo(){
		// Needs init first. A call made before init does not set the flag, so a later call can
		// still run.
		if (null != tkddSdk && !isInitSDK ) {
			isInitSDK = true;
			tkddSdk.initformInfo();
		}
	}
	
	public static void onDestroy(){
		
	}
	
	public static void onPause(){
		if (null != tkddSdk)
			tkddSdk.onPause();
	}
	
	public static void onResume(){
		if (null != tkddSdk)
			tkddSdk.onResume();
	}
	
	public static void onStop(){
		
	}
	
	public static void onRestart(){
		
	}
	
	public static void setAccountID(String uid){
		if (null != tkddSdk)
			tkddSdk.setAccountID(uid);
	}
	//角色名
	public static void setPlayerName(String name){
		if (null != tkddSdk)
			tkddSdk.setPlayerName(name);
	}
	//角色等级
	public static void setPlayerLv(String level){
		// "12" becomes level 12, while "12.5" or an empty string throws NumberFormatException.
		if (null != tkddSdk)
		tkddSdk.setPlayerLevel(Integer.valueOf(level));
	}
	//角色GS
	public static void setPlayerGameServer(String gameServer){
		if (null != tkddSdk)
			tkddSdk.setPlayerGameServer(gameServer);
	}
	//账号登录类型
	public static void setAccountLoginType(String loginType){
		if (null != tkddSdk)
			tkddSdk.setAccountLoginType(Integer.valueOf(loginType));
	}
	//领取奖励
	public static void setOnReward(String rewardNum,String rewardReson){
		// Logged even when init has not run.
		Log.d("TalkingData", "TalkingData============"+rewardNum+"=====rewardReson======="+rewardReson);
		if (null != tkddSdk)
			tkddSdk.setOnReward(Double.parseDouble(rewardNum),rewardReson);
	}
	//点券购买道具
	public static void setTreatsCost(String itemName,String bayNum,String costNum){
		Log.d("TalkingData", "TalkingData============");
		if (null != tkddSdk)
			tkddSdk.setTreatsCost(itemName, Integer.valueOf(bayNum), Double.parseDouble(costNum));
	}
	//关卡开始
	public static void setChapterBegin(String chapterName){
		if (null != tkddSdk)
			tkddSdk.setOnChapterBegin(chapterName);
	}
	//关卡完成
	public static void setChapterCompleted(String chapterName){
		if (null != tkddSdk)
			tkddSdk.setOnChapterCompleted(chapterName);
	}
	// 关卡失败
	public static void setChapterFailed(String chapterName){
		if (null != tkddSdk)
			tkddSdk.setOnChapterFailed(chapterName);
	}
	
	//自定义事件
	public static void setCustomEvent(String eventId,String mapKey,String mapValue){
		Log.d("TalkingData", "TalkingData========="+"mapKey==="+mapKey+"==========="+"mapVlue======"+mapValue +"==========="+"eventId====="+eventId);
		if (null != tkddSdk)
			tkddSdk.setCustomEvent(eventId,mapKey, mapValue);
	}
	
	/**
	 * Both amounts are parsed here, whereas setChargeEvent passes them on as text for TKDDSDK to
	 * parse.
	 */
	public static void onChargeRequest(String orderId,String iapId,String currencyAmount,String currencyType,String virtualCurrencyAmount,String paymentType){
		if (null != tkddSdk)
			tkddSdk.onChargeRequest(orderId, iapId, Double.parseDouble(currencyAmount), currencyType, Double.parseDouble(virtualCurrencyAmount), paymentType);
	}
	
	public static void onChargeSuccess(String orderId){
		if (null != tkddSdk)
			tkddSdk.onChargeSuccess(orderId);
	}
	
	/**
	 * Sends the request and its success together through TKDDSDK.setChargeEvent.
	 */
	public static void setChargeEvent(String orderId,String iapId,String currencyAmount,String currencyType,String virtualCurrencyAmount,String paymentType){
		Log.d("TalkingData", "setChargeEvent==orderId==1="+orderId+"=iapId=="+iapId+
                "==currencyAmount=="+currencyAmount+"==currencyType=="+currencyType+"==virtualCurrencyAmount=="+
                virtualCurrencyAmount+"==paymentType=="+paymentType);
		if (null != tkddSdk)
			tkddSdk.setChargeEvent(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
}
