// Stand-in for TalkingData's virtual currency events (charges and rewards): it records each one
// with its values in the log (tag "TDGA"). See TalkingDataGA.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
                                       double virtualCurrencyAmount, String paymentType) {
        Log.i(TalkingDataGA.TAG, "onChargeRequest orderId=" + orderId + " iapId=" + iapId + " currencyAmount="
                + currencyAmount + " currencyType=" + currencyType + " virtualCurrencyAmount="
                + virtualCurrencyAmount + " paymentType=" + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TalkingDataGA.TAG, "onChargeSuccess orderId=" + orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        Log.i(TalkingDataGA.TAG, "onReward amount=" + virtualCurrencyAmount + " reason=" + reason);
    }
}
