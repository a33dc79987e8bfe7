package com.dravemex.arduinobluetoothfree;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * One paired stand-in device, HC-05, through Robolectric's Bluetooth shadows, with the Bluetooth
 * permissions granted. Robolectric hands every RFCOMM request the same socket, kept in {@link #socket}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BluetoothTestCase {
    protected static final String MAC = "98:D3:31:F5:12:34";
    protected static final String NAME = "HC-05";

    protected Application app;
    protected BluetoothAdapter adapter;
    protected BluetoothDevice device;
    protected BluetoothSocket socket;

    @Before
    public void pairDevice() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(NAME);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    /**
     * The manager is process-wide: the next test's Application starts a new one.
     */
    @After
    public void forgetManager() {
        BluetoothManager.getInstance().resetConnection();
        ReflectionHelpers.setStaticField(BluetoothManager.class, "sInstance", null);
    }

    protected void connect() {
        assertTrue(BluetoothManager.getInstance().connectTo(MAC));
    }

    /**
     * What the app has written to the device since the last call.
     */
    protected String sent() throws IOException {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The device sends text, which the app reads on its own thread.
     */
    protected void receive(String text) throws IOException {
        shadowOf(socket).getInputStreamFeeder().write(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper until the condition holds, as the app's threads post to it.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }
}
