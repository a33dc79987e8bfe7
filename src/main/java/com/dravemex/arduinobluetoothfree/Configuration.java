/*
 * Compile-time constants, all public static final: switches for debug and vibration modes plus
 * fixed durations and limits.
 */
package com.dravemex.arduinobluetoothfree;

public class Configuration {
    public static final boolean DEBUG = false;
    public static final boolean VIBRATE_MODE = true;
    public static final int ONCLICK_VIBRATION_DURATION = 100;

    public static final int LAUNCHER_AWAITING_TIME = 700;

    public static final int MAX_DISPLAYED_LINES = 100;
    public static final int INFO_TOAST_LIFE_EXP = 5;
}
