/*
 * Declares an empty final class with no fields or methods.
 */
package com.dravemex.arduinobluetoothfree;

public final class Terminal$$ExternalSyntheticApiModelOutline0 {
}
