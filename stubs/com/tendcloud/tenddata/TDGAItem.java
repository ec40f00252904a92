// Stand-in for TalkingData's item events: it records each purchase with its values in the log
// (tag "TDGA"). See TalkingDataGA.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
        Log.i(TalkingDataGA.TAG, "onPurchase item=" + item + " itemNumber=" + itemNumber + " price="
                + priceInVirtualCurrency);
    }
}
