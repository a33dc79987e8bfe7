/*
 * Defines the message paths and one-byte control codes exchanged over the wearable link, and wraps
 * a path key with an optional payload. Each control preset pairs the control path with a
 * single-byte array holding one of the payload codes, while the connection-state request carries
 * no payload. The resolver in this package maps those same byte codes back to preference strings,
 * so the codes here must stay in step with its switch.
 */
package com.dravemex.arduinobluetoothfree.wearable;

/**
 * My message object that contains identifiable key (such as path)
 * and payload data if required
 * <p/>
 */

public class MyMessage {
    //Message identifiers
    public static final String CONNECTION_STATE_PATH = "conn_state";
    /**
     * Paths are plain strings, and receivers tell messages apart by comparing them.
     */
    public static final String BLUE_DEVICE_DISCONNECTED_PATH = "bluedevice_disconnected";
    public static final String INCOMING_DATA_MSG_PATH = "incoming_data";
    public static final String VOICE_MSG_PATH = "voice";
    public static final String CONTROL_MSG_PATH = "control";

    //Control payload values
    static final byte ON_MESSAGE_PAYLOAD = 0;
    /**
     * Codes run densely from 0 to 11, and each value must stay unique because the resolver uses
     * them as switch case labels.
     */
    static final byte OFF_MESSAGE_PAYLOAD = 1;
    static final byte ABUTTON_MESSAGE_PAYLOAD = 2;
    static final byte BBUTTON_MESSAGE_PAYLOAD = 3;
    static final byte CBUTTON_MESSAGE_PAYLOAD = 4;
    static final byte DBUTTON_MESSAGE_PAYLOAD = 5;
    static final byte EBUTTON_MESSAGE_PAYLOAD = 6;
    static final byte FBUTTON_MESSAGE_PAYLOAD = 7;
    static final byte UPARROW_MESSAGE_PAYLOAD = 8;
    static final byte DOWNARROW_MESSAGE_PAYLOAD = 9;
    static final byte LEFTARROW_MESSAGE_PAYLOAD = 10;
    static final byte RIGHTARROW_MESSAGE_PAYLOAD = 11;

    //Preset commands
    public static final MyMessage REQUEST_BLUETOOTH_CONNECTION_STATE = new MyMessage(CONNECTION_STATE_PATH, null);
    /**
     * Each preset is built once at class load, and toByteArray wraps its code in a one-element
     * array, so OFF_COMMAND_MESSAGE carries {1}.
     */
    public static final MyMessage ON_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(ON_MESSAGE_PAYLOAD));
    public static final MyMessage OFF_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(OFF_MESSAGE_PAYLOAD));
    public static final MyMessage A_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(ABUTTON_MESSAGE_PAYLOAD));
    public static final MyMessage B_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(BBUTTON_MESSAGE_PAYLOAD));
    public static final MyMessage C_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(CBUTTON_MESSAGE_PAYLOAD));
    public static final MyMessage D_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(DBUTTON_MESSAGE_PAYLOAD));
    public static final MyMessage E_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(EBUTTON_MESSAGE_PAYLOAD));
    public static final MyMessage F_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(FBUTTON_MESSAGE_PAYLOAD));
    public static final MyMessage UP_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(UPARROW_MESSAGE_PAYLOAD));
    public static final MyMessage DOWN_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(DOWNARROW_MESSAGE_PAYLOAD));
    public static final MyMessage LEFT_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(LEFTARROW_MESSAGE_PAYLOAD));
    public static final MyMessage RIGHT_COMMAND_MESSAGE = new MyMessage(CONTROL_MSG_PATH, toByteArray(RIGHTARROW_MESSAGE_PAYLOAD));

    /**
     * Key and payload are final and set only in the constructor, so a preset never changes which
     * array it holds.
     */
    private final String messageKey;
    private final byte[] messagePayload;

    /**
     * Constructor
     * @param messageKey message identifier (e.g. path, see above)
     * @param messagePayload byte array data
     */
    public MyMessage(String messageKey, byte[] messagePayload) {
        this.messageKey = messageKey;
        // The array reference is stored as passed, and null is allowed, as
        // REQUEST_BLUETOOTH_CONNECTION_STATE shows.
        this.messagePayload = messagePayload;
    }

    /**
     * @return If message with payload, then byte[], else null
     */
    public byte[] getMessagePayload() {
        // Returns the stored reference itself, which is null for the connection-state request.
        return this.messagePayload;
    }

    /**
     * @return identifier key such as path
     */
    public String getMessageKey() {
        return this.messageKey;
    }

    /**
     * Convert byte value to byte array
     * @param value byte value
     * @return byte array
     */
    private static byte[] toByteArray(byte value) {
        // Every control payload has length 1 because readers inspect only index 0.
        byte[] result = new byte[1];
        result[0] = value;
        return result;
    }
}
