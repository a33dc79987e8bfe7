package com.dravemex.arduinobluetoothfree;

import android.app.Application;
import android.util.Log;

import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.wearable.WearableServer;

/**
 * Application class; sets up the bluetooth manager when the app starts.
 */
public class ArduinoBluetoothApplication extends Application {

    private static final String TAG = "ABApplication";

    /**
     * Bridges watch messages to the Bluetooth link for as long as the app runs.
     */
    private WearableServer mWearableServer;

    /**
     * Runs before any activity is created, so the manager is initialized before activities use it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "OnCreate");

        // Initialize the bluetooth manager shared by the activities.
        BluetoothManager.initialize(getApplicationContext());
        mWearableServer = new WearableServer(getApplicationContext());
    }
}
