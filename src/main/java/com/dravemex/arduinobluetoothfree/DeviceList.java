package com.dravemex.arduinobluetoothfree;

/**
 * Key of the result extra that carries a chosen device as its name followed by its MAC address.
 */
public class DeviceList {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
}
