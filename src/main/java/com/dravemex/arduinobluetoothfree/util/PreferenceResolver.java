package com.dravemex.arduinobluetoothfree.util;

import android.content.Context;

/**
 * Finds the command stored in the settings for a spoken phrase. UserSettings holds
 * VOICE_COMMAND_COUNT pairs: a phrase under "vctext" + i and its command under "vcdata" + i.
 */
public class PreferenceResolver {

    private static final int VOICE_COMMAND_COUNT = 10;

    protected Context mContext;

    public PreferenceResolver(Context context) {
        mContext = context;
    }

    /**
     * Case and surrounding spaces don't matter; the first matching phrase wins.
     *
     * @return the stored command, or null when no phrase matches
     */
    public String resolveVocalCommandPreference(String spoken) {
        String phrase = spoken.trim();
        for (int i = 1; i <= VOICE_COMMAND_COUNT; i++) {
            String stored = SharedPrefsUtil.getStringOrDefault(mContext, "vctext" + i, "").trim();
            if (!stored.isEmpty() && stored.equalsIgnoreCase(phrase)) {
                return SharedPrefsUtil.getStringOrDefault(mContext, "vcdata" + i, "");
            }
        }
        return null;
    }
}
