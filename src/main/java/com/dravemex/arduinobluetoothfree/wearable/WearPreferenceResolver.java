/*
 * Turns a control payload from the wearable link into the string to send on, using the one-byte
 * codes defined in MyMessage. On and off codes pass through as their decimal digits, while button
 * and arrow codes become stored preference strings, each with its own fallback. A code outside the
 * known set is logged and yields null. The context used for preference lookups is the one handed
 * to the superclass constructor.
 */
package com.dravemex.arduinobluetoothfree.wearable;

import android.content.Context;
import android.util.Log;

import com.dravemex.arduinobluetoothfree.util.PreferenceResolver;
import com.dravemex.arduinobluetoothfree.util.SharedPrefsUtil;

/**
 * Wear implementation that resolves SharedPrefs values based on contained payload data within a MyMessage object
 * <p/>
 */

public class WearPreferenceResolver extends PreferenceResolver {

    private final String TAG = WearPreferenceResolver.class.getSimpleName();

    /**
     * Package-private, so only classes in this package can create a resolver.
     */
    WearPreferenceResolver(Context context) {
        super(context);
    }

    /**
     * Resolves a byte payload to SharedPrefs string value
     * @param payload payload data
     * @return String value as defined by key by prefs
     */
    String resolvePreference(byte[] payload) {

        // Only the first byte is read. A null payload or an empty array fails here before any case
        // is checked, which matters for the payload-free connection-state message.
        switch (payload[0]) {
            case MyMessage.ON_MESSAGE_PAYLOAD:
                // A code of 0 returns "0", and a code of 1 returns "1".
                return String.valueOf(payload[0]);
            case MyMessage.OFF_MESSAGE_PAYLOAD:
                return String.valueOf(payload[0]);
            case MyMessage.ABUTTON_MESSAGE_PAYLOAD:
                // Buttons A to F use preference keys "A" to "F", with fallbacks "1" to "6" in that
                // order.
                return SharedPrefsUtil.getStringOrDefault(mContext, "A", "1");
            case MyMessage.BBUTTON_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "B", "2");
            case MyMessage.CBUTTON_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "C", "3");
            case MyMessage.DBUTTON_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "D", "4");
            case MyMessage.EBUTTON_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "E", "5");
            case MyMessage.FBUTTON_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "F", "6");
            case MyMessage.UPARROW_MESSAGE_PAYLOAD:
                // Arrow fallbacks "1" to "4" repeat the fallbacks of buttons A to D.
                return SharedPrefsUtil.getStringOrDefault(mContext, "up", "1");
            case MyMessage.DOWNARROW_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "down", "2");
            case MyMessage.LEFTARROW_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "left", "3");
            case MyMessage.RIGHTARROW_MESSAGE_PAYLOAD:
                return SharedPrefsUtil.getStringOrDefault(mContext, "right", "4");
        }

        // Reached for any other first byte, such as 12 or a negative value, and callers must
        // handle the null result.
        Log.e(TAG, "Could not resolve wear message payload data");
        return null;
    }
}
