package com.dravemex.arduinobluetoothfree.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    private static final String PCBWAY_URL = "https://www.pcbway.com/";

    public static void showToastMessage(Context context, String message) {
        ToastUtil.showToast(context, message);
    }

    /**
     * Opens the PCBWay site in the browser.
     */
    public static void openPCBWayAdLink(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PCBWAY_URL)));
    }
}
