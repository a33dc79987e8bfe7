package com.dravemex.arduinobluetoothfree.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide serial link to one Bluetooth device. While connected, a background thread reads
 * the socket and hands each received line to the incoming data listeners; when the link drops the
 * disconnection listeners are told once.
 */
public class BluetoothManager {

    private static final String TAG = "BluetoothManager";
    /**
     * Serial port profile, which HC-05 style modules answer to.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BluetoothManager sInstance;

    private final BluetoothAdapter mAdapter;
    private final List<IncomingDataListener> mIncomingDataListeners = new CopyOnWriteArrayList<>();
    private final List<BluetoothDisconnectedListener> mDisconnectionListeners = new CopyOnWriteArrayList<>();
    private BluetoothSocket mSocket;
    private OutputStream mOutputStream;
    private String mConnectedDeviceName;
    private String mConnectedDeviceAddress;

    private BluetoothManager(Context context) {
        android.bluetooth.BluetoothManager systemManager =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = systemManager == null ? null : systemManager.getAdapter();
    }

    /**
     * Creates the manager once; later calls keep the existing instance and its connection.
     */
    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new BluetoothManager(context);
        }
    }

    public static BluetoothManager getInstance() {
        return sInstance;
    }

    public boolean isBluetoothEnabled() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /**
     * Opens an RFCOMM link to the device, replacing any link to another one; a link to this device
     * is kept. Blocks while connecting.
     *
     * @return true when connected
     */
    public boolean connectTo(String mac) {
        synchronized (this) {
            if (mSocket != null && mac.equals(mConnectedDeviceAddress)) {
                return true;
            }
        }
        resetConnection();
        BluetoothSocket socket = null;
        try {
            BluetoothDevice device = mAdapter.getRemoteDevice(mac);
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            socket.connect();
            InputStream inputStream = socket.getInputStream();
            synchronized (this) {
                mSocket = socket;
                mOutputStream = socket.getOutputStream();
                mConnectedDeviceName = device.getName();
                mConnectedDeviceAddress = device.getAddress();
            }
            new ReadThread(socket, inputStream).start();
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "Could not connect to " + mac, e);
            closeQuietly(socket);
            return false;
        }
    }

    public synchronized boolean isConnected() {
        return mSocket != null;
    }

    /**
     * Writes the text's bytes as given; does nothing when not connected.
     */
    public synchronized void sendData(String data) {
        if (mOutputStream == null) {
            return;
        }
        try {
            mOutputStream.write(data.getBytes(StandardCharsets.UTF_8));
            mOutputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "Could not send data", e);
        }
    }

    public synchronized String getConnectedDeviceName() {
        return mConnectedDeviceName;
    }

    /**
     * Closes the link without telling the disconnection listeners.
     */
    public synchronized void resetConnection() {
        closeQuietly(mSocket);
        mSocket = null;
        mOutputStream = null;
        mConnectedDeviceName = null;
        mConnectedDeviceAddress = null;
    }

    /**
     * Called by BluetoothReceiver when the system reports that a device dropped.
     */
    void onDeviceDisconnected(BluetoothDevice device) {
        BluetoothSocket socket;
        synchronized (this) {
            socket = device != null && device.getAddress().equals(mConnectedDeviceAddress) ? mSocket : null;
        }
        onConnectionLost(socket);
    }

    /**
     * Closes the link and tells the listeners, once, if the socket is still the current one.
     */
    private void onConnectionLost(BluetoothSocket socket) {
        synchronized (this) {
            if (socket == null || socket != mSocket) {
                return;
            }
            resetConnection();
        }
        for (BluetoothDisconnectedListener listener : mDisconnectionListeners) {
            listener.onBluetoothDisconnected();
        }
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "Could not close socket", e);
        }
    }

    public void addIncomingDataListener(IncomingDataListener listener) {
        mIncomingDataListeners.add(listener);
    }

    public void removeIncomingDataListener(IncomingDataListener listener) {
        mIncomingDataListeners.remove(listener);
    }

    public void addDisconnectionListener(BluetoothDisconnectedListener listener) {
        mDisconnectionListeners.add(listener);
    }

    public void removeDisconnectionListener(BluetoothDisconnectedListener listener) {
        mDisconnectionListeners.remove(listener);
    }

    /**
     * Reads the socket until it fails or ends, handing on each line up to '\n' with '\r' dropped.
     */
    private class ReadThread extends Thread {
        private final BluetoothSocket mThreadSocket;
        private final InputStream mInputStream;

        ReadThread(BluetoothSocket socket, InputStream inputStream) {
            mThreadSocket = socket;
            mInputStream = inputStream;
            setDaemon(true);
        }

        @Override
        public void run() {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            try {
                int b;
                while ((b = mInputStream.read()) != -1) {
                    if (b == '\n') {
                        String data = new String(line.toByteArray(), StandardCharsets.UTF_8);
                        line.reset();
                        for (IncomingDataListener listener : mIncomingDataListeners) {
                            listener.onDataReceived(data);
                        }
                    } else if (b != '\r') {
                        line.write(b);
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "Read failed", e);
            }
            onConnectionLost(mThreadSocket);
        }
    }
}
