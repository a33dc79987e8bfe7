package com.dravemex.arduinobluetoothfree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the commands and options the other screens read from the default shared preferences.
 */
public class UserSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
