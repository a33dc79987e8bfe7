package com.dravemex.arduinobluetoothfree.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Called by each screen that shows ads, so the Mobile Ads SDK is initialized whichever screen
 * comes first; the SDK ignores repeated calls.
 */
public class AdsHelper {

    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }
}
