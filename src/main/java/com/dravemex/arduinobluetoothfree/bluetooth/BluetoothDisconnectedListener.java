package com.dravemex.arduinobluetoothfree.bluetooth;

/**
 * Told once when the connected device drops; may be called on any thread.
 */
public interface BluetoothDisconnectedListener {
    void onBluetoothDisconnected();
}
