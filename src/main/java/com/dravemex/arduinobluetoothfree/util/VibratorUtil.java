package com.dravemex.arduinobluetoothfree.util;

import android.content.Context;
import android.os.Vibrator;

import com.dravemex.arduinobluetoothfree.Configuration;

public class VibratorUtil {

    /**
     * A short vibration as click feedback, when Configuration.VIBRATE_MODE is on.
     */
    public static void vibrateOnClick(Context context) {
        if (!Configuration.VIBRATE_MODE) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(Configuration.ONCLICK_VIBRATION_DURATION);
        }
    }
}
