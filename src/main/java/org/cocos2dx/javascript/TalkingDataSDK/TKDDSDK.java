/*
 * Forwards game events to TalkingData game analytics: account and player properties, rewards, item
 * purchases, level start, completion and failure, custom events and charges. Account properties go
 * through a static TDGAAccount that setAccountID creates. Until setAccountID has run, the name,
 * level, server and login-type setters do nothing. The other event methods call TalkingData's
 * static trackers directly and need no account. onPause and onResume pass SDKManager's current
 * activity to the SDK, while the other lifecycle methods are empty.
 */
package org.cocos2dx.javascript.TalkingDataSDK;

import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.SDKManager;

public class TKDDSDK {
	/**
	 * Static, so it is shared by every instance. Once setAccountID has run, it stays set for the
	 * rest of the process.
	 */
	static TDGAAccount mAccount=null;
	/**
	 * Keeps the last chosen login type. It starts as ANONYMOUS, and unknown codes leave it
	 * unchanged.
	 */
	private static TDGAAccount.AccountType mAccountType = TDGAAccount.AccountType.ANONYMOUS;

	public TKDDSDK() {
	}
	
	public void initformInfo(){
		
	}
	
	
	public void onPause() {
		TalkingDataGA.onPause(SDKManager.getContext());
	}
	

	public void onResume() {
		TalkingDataGA.onResume(SDKManager.getContext());
	}

	
	public void onDestroy() {
		
	}

	
	public void onStop() {

	}
	

	public void onRestart() {
		
	}

	public void setAccountID(String accountId){
		Log.d("TalkingData", "TalkingData=========="+accountId);
		mAccount = TDGAAccount.setAccount(accountId);
	}
	//角色名
	public void setPlayerName(String name){
		Log.d("TalkingData", "TalkingData==========="+name);
		if(mAccount!=null){
			mAccount.setAccountName(name);
		}
	}
	 //角色等级
	public void setPlayerLevel(int level){
		Log.d("TalkingData", "TalkingData=========="+String.valueOf(level));
		if(mAccount!=null){
			mAccount.setLevel(level);
		}
		
	}
	
	 //角色GS
	public void setPlayerGameServer(String severName){
		Log.d("TalkingData", "TalkingData============="+severName);
		if(mAccount!=null){
			mAccount.setGameServer(severName);
		}	
	}
	
	
	 //账号登录类型
	public void setAccountLoginType(int loginType){
		Log.d("TalkingData", "TalkingData============"+String.valueOf(loginType));
		if(mAccount!=null){
			// Codes 0, 1 and 21 pick a type, and any other code reapplies the previous one. For
			// example, 1 followed by 7 sends REGISTERED both times.
			switch (loginType) {
			case 0:
				mAccountType = TDGAAccount.AccountType.ANONYMOUS;//游客
				break;
			case 1:
				mAccountType = TDGAAccount.AccountType.REGISTERED;//帐号
				break;
			case 21:
				mAccountType = TDGAAccount.AccountType.TYPE1;
				break;
			default:
				break;
			}
			mAccount.setAccountType(mAccountType);
		}
	}
	
	
	 //领取奖励
	 //@param rewardNum double型 ,领取货币数量。
	 //@param rewardReason String型 ,奖励原因。
	public void setOnReward(double rewardNum,String rewardReason){
		Log.d("TalkingData", "TalkingData============"+String.valueOf(rewardNum)+"=====rewardReson======="+rewardReason);
			TDGAVirtualCurrency.onReward(rewardNum, rewardReason);
	}
	
	
	/**
	 * 点券购买道具
	 * @param itemName    String型，购买的道具名称。
	 * @param bayNum	    Int型，购买道具的数量。
	 * @param costNum	     double型 ,每个道具需要的点券数.
	 */
	public void setTreatsCost(String itemName , int bayNum ,double costNum){
		Log.d("TalkingData", "TalkingData============"+itemName+"=========="+"bayNum==="+bayNum+"============costNum======="+costNum);
		// The count and the per-item cost are passed as given; no total is computed here.
		TDGAItem.onPurchase(itemName, bayNum, costNum);
	}
	
	/**
	 * 关卡开始
	 * @param chapterName ：String型，关卡名称。
	 */
	public void setOnChapterBegin(String chapterName){
		Log.d("TalkingData", "TalkingData========="+"chapterName==="+chapterName);
		TDGAMission.onBegin(chapterName);
	}
	
	 /**
	  * 关卡完成
	  * @param chapterName ：String型，关卡名称。
	  */
	public void setOnChapterCompleted(String chapterName){
		Log.d("TalkingData", "TalkingData========="+"chapterName==="+chapterName);
		TDGAMission.onCompleted(chapterName);
	}
	
	/**
	 * 关卡失败
	 * @param chapterName ：String型，关卡名称。
	 */
	public void setOnChapterFailed(String chapterName){
		Log.d("TalkingData", "TalkingData========="+"chapterName==="+chapterName);
		// Every failure is reported with the same fixed cause string.
		TDGAMission.onFailed(chapterName,"faile");
	}
	
	
	/**
	 * 自定义事件
	 * @param eventId ： 事件Id
	 * @param mapKey : String型，事件使用后得到的附加key。
	 * @param mapValue :String型，
	 */
	public void setCustomEvent(String eventId,String mapKey,String mapValue){
		Log.d("TalkingData", "TalkingData========="+"mapKey==="+mapKey+"==========="+"mapVlue======"+mapValue +"==========="+"eventId====="+eventId);
		// A new map is built on each call, so each event carries exactly one key/value pair.
		Map<String, Object> mapEvent  =  new HashMap<String, Object>();
		mapEvent.put(mapKey, mapValue);
		TalkingDataGA.onEvent(eventId, mapEvent);
	}
	
	/**
	 * 支付请求
	 * @param orderId:String型，订单号。
	 * @param iapId:String型，游戏中道具的名称。
	 * @param currencyAmount:double型，支付金额。
	 * @param currencyType:支付金额的货币类型。"CNY"
	 *   	人民币;"USD": 美元;"EUR": 欧元;"GBP": 英镑;"HKD": 港币;"TWD": 台币;"JPY":日元;"KRW": 韩元
	 * @param virtualCurrencyAmount:double型 游戏中使用代币购买道具的数量。
	 * @param paymentType:String型，支付类型。比如支付宝、财付通、微信、百度钱包、联通充值等等
	 */
	public void onChargeRequest(String orderId, String iapId,
			double currencyAmount, String currencyType, double virtualCurrencyAmount,String paymentType){
		// Opens a charge, which onChargeSuccess later completes when called with the same orderId.
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
	/**
	 * 支付成功接口
	 * @param orderId:String型，订单号。
	 */
	public void onChargeSuccess(String orderId){
		TDGAVirtualCurrency.onChargeSuccess(orderId);	
	}
	
	/**
	 * 充值统计
	 * @param orderId:String型，订单号。
	 * @param iapId:String型，游戏中道具的名称。
	 * @param currencyAmount:String型，支付金额。
	 * @param currencyType:支付金额的货币类型。"CNY"
	 *   	人民币;"USD": 美元;"EUR": 欧元;"GBP": 英镑;"HKD": 港币;"TWD": 台币;"JPY":日元;"KRW": 韩元
	 * @param virtualCurrencyAmount:String型 游戏中使用代币购买道具的数量。
	 * @param paymentType:String型，支付类型。比如支付宝、财付通、微信、联通充值等等
	 */
	public void setChargeEvent(String orderId,String iapId,String currencyAmount,
			String currencyType,String virtualCurrencyAmount,String paymentType){
		Log.d("TalkingData", "setChargeEvent==orderId==="+orderId+"=iapId=="+iapId+
				                 "==currencyAmount=="+currencyAmount+"==currencyType=="+currencyType+"==virtualCurrencyAmount=="+
				                 virtualCurrencyAmount+"==paymentType=="+paymentType);
		// Both amounts arrive as text and are parsed here, so "6" and "60" become 6.0 and 60.0. A
		// non-numeric value throws NumberFormatException before anything is sent. The request and
		// its success go out back to back with the same orderId, so one call records a completed
		// charge.
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, Double.parseDouble(currencyAmount), currencyType, Double.parseDouble(virtualCurrencyAmount), paymentType);
		TDGAVirtualCurrency.onChargeSuccess(orderId);	
	}
}
