package com.dravemex.arduinobluetoothfree.bluetooth;

/**
 * Receives each line the connected device sends, on the manager's reading thread.
 */
public interface IncomingDataListener {
    void onDataReceived(String data);
}
