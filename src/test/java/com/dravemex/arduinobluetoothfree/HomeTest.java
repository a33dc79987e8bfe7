/*
 * Exercises the Home activity against the one bonded device: the paired-device list, connecting,
 * reconnecting to a saved device, disconnects, recreation, the permission and Bluetooth-off paths,
 * and navigation. AsyncTask background work is captured in a list instead of running. Each test
 * therefore decides when a connect happens and can inspect the loading dialog in between.
 * runConnectTasks then drains the list and idles the main looper to deliver results. A stored
 * address and name make Home reconnect on start instead of listing devices.
 */
package com.dravemex.arduinobluetoothfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.shop.ShopActivity;
import com.dravemex.arduinobluetoothfree.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeTest extends BluetoothTestCase {
    /**
     * The order matches the screens array in buttonsAndMenuOpenTheirScreens index by index.
     */
    private static final int[] FEATURE_BUTTONS = {R.id.xArrow_keys, R.id.xTerminal, R.id.xMetrics,
            R.id.xSlider, R.id.xAccelerometer, R.id.xVoiceControl};

    /** The connect tasks' background work, run when the test says. */
    private final List<Runnable> connectTasks = new ArrayList<>();
    /**
     * Kept so tests can pause or recreate the same Home after starting it.
     */
    private ActivityController<Home> controller;
    private Home home;

    @Before
    public void holdConnectTasks() {
        // The paused AsyncTask executor is replaced by one that only queues the Runnable;
        // superclass @Before methods run first, so the device is already paired here.
        ShadowPausedAsyncTask.overrideExecutor(connectTasks::add);
    }

    private void startHome() {
        controller = Robolectric.buildActivity(Home.class).setup();
        home = controller.get();
        // Idling lets dialog fragments committed during startup attach, so they can be found by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void runConnectTasks() {
        // Drained first in, first out, and the emptiness check is repeated each pass, so a task
        // that queues another is run too.
        while (!connectTasks.isEmpty()) {
            connectTasks.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startConnectedHome() {
        // With both keys present, Home reconnects to the saved device without showing the list, as
        // aSavedDeviceReconnectsWithoutTheList checks.
        SharedPrefsUtil.save(app, "macadress", MAC);
        SharedPrefsUtil.save(app, "devicename", NAME);
        startHome();
        runConnectTasks();
    }

    private DialogFragment dialog(String tag) {
        // Null when no fragment has this tag, for example once a dialog is dismissed.
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ListView deviceList() {
        DialogFragment list = dialog("DeviceListDialog");
        // Null when the list dialog is absent; tests that expect it gone check dialog() directly
        // instead.
        return list == null ? null : list.getDialog().findViewById(R.id.paired_devices);
    }

    private void assertButtonsEnabled(boolean enabled) {
        for (int id : FEATURE_BUTTONS) {
            assertEquals(enabled, home.findViewById(id).isEnabled());
        }
    }

    @Test
    public void startListsThePairedDeviceWithButtonsDisabled() {
        startHome();

        // Also confirms that the manifest's application class is the one running.
        assertTrue(app instanceof ArduinoBluetoothApplication);
        ListView list = deviceList();
        assertEquals(1, list.getCount());
        // Each row joins the device name and address with a newline.
        assertEquals(NAME + "\n" + MAC, list.getItemAtPosition(0));
        assertButtonsEnabled(false);
    }

    @Test
    public void pickingADeviceConnectsSavesItAndEnablesTheButtons() {
        startHome();
        // The shadow fires the list's item-click listener for row 0; idling commits the list's
        // dismissal and the loading dialog before the checks.
        shadowOf(deviceList()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(dialog("DeviceListDialog"));
        TextView loading = dialog("LoadingDialog").getDialog().findViewById(R.id.loading_text);
        // Checked before runConnectTasks, while the connect is still held back.
        assertEquals("Connecting to HC-05 ...", loading.getText().toString());

        runConnectTasks();
        assertTrue(BluetoothManager.getInstance().isConnected());
        assertEquals(MAC, SharedPrefsUtil.getStringOrDefault(app, "macadress", null));
        assertEquals(NAME, SharedPrefsUtil.getStringOrDefault(app, "devicename", null));
        assertEquals("Connected to HC-05", ShadowToast.getTextOfLatestToast());
        assertButtonsEnabled(true);
        assertNull(dialog("LoadingDialog"));
    }

    @Test
    public void aSavedDeviceReconnectsWithoutTheList() {
        startConnectedHome();

        assertNull(dialog("DeviceListDialog"));
        assertTrue(BluetoothManager.getInstance().isConnected());
        assertButtonsEnabled(true);
    }

    @Test
    public void aFailedConnectKeepsTheButtonsDisabled() throws IOException {
        // Robolectric hands this same socket to every RFCOMM request, so closing it first makes
        // the connect fail, and the failure toast and disabled buttons can be checked.
        socket.close();
        startHome();
        shadowOf(deviceList()).performItemClick(0);
        runConnectTasks();

        assertFalse(BluetoothManager.getInstance().isConnected());
        assertEquals("Could not connect to HC-05", ShadowToast.getTextOfLatestToast());
        assertButtonsEnabled(false);
    }

    @Test
    public void withoutPairedDevicesTheListSaysSo() {
        // With nothing bonded, the list holds one none_paired row, and clicking it must queue no
        // connect.
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        startHome();

        ListView list = deviceList();
        assertEquals(1, list.getCount());
        assertEquals(home.getString(R.string.none_paired), list.getItemAtPosition(0));
        shadowOf(list).performItemClick(0);
        assertTrue(connectTasks.isEmpty());
    }

    @Test
    public void refreshClosesTheLinkQuietlyAndListsAgain() throws Exception {
        startConnectedHome();
        // Counted after the reconnect's own toast, so only toasts caused by the refresh are
        // compared.
        int toasts = ShadowToast.shownToastCount();

        shadowOf(home).clickMenuItem(R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BluetoothManager.getInstance().isConnected());
        assertEquals(1, deviceList().getCount());
        assertButtonsEnabled(false);
        // The sleep and second idle give other threads time to post a disconnect toast; an
        // unchanged count shows the refresh closed the link silently.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void anAclDisconnectToastsOnceAndListsAgain() throws Exception {
        startConnectedHome();
        int toasts = ShadowToast.shownToastCount();

        // An ACL disconnect broadcast for the paired device; the sleep and second idle let work
        // posted from other threads land, so the count shows exactly one toast.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BluetoothManager.getInstance().isConnected());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Device disconnected", ShadowToast.getTextOfLatestToast());
        assertEquals(1, deviceList().getCount());
    }

    @Test
    public void theDeviceClosingTheLinkBehindHomeOnlyToasts() throws Exception {
        startConnectedHome();
        // With Home paused, closing the input feeder ends the stream the app reads on its own
        // thread; idleUntil is needed because the outcome is posted from that thread, and no list
        // may reopen while Home is behind.
        controller.pause();

        shadowOf(socket).getInputStreamFeeder().close();
        idleUntil(() -> !BluetoothManager.getInstance().isConnected());
        idleUntil(() -> "Device disconnected".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog("DeviceListDialog"));
    }

    @Test
    public void aRecreatedHomeKeepsTheLink() {
        startConnectedHome();
        // recreate() rebuilds Home while the process-wide manager stays connected; zero showing
        // dialogs means neither the list nor the loading dialog came back.
        home = controller.recreate().get();
        runConnectTasks();

        assertEquals(NAME, BluetoothManager.getInstance().getConnectedDeviceName());
        assertButtonsEnabled(true);
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void aRecreatedHomeShowsOneDeviceList() {
        startHome();
        // After recreation without a link, exactly one list dialog may show, not a restored one
        // plus a new one.
        home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, deviceList().getCount());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void deniedPermissionOpensTheAppSettingsAndCloses() {
        // Denying the connect permission makes Home request it; the test answers by calling
        // onRequestPermissionsResult with the recorded request code and permissions.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        startHome();

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opened is this package's app-details page.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void grantedPermissionListsTheDevices() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        startHome();
        assertNull(dialog("DeviceListDialog"));

        // The shadow's permission is granted before the result is delivered, so it agrees with the
        // granted answer.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, deviceList().getCount());
    }

    @Test
    public void beforeAndroid12TheDevicesAreListedWithoutARequest() {
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // R is API 30, before BLUETOOTH_CONNECT existed as a runtime permission, so no request is
        // expected; the finally restores SDK_INT even if startup throws, so the change does not
        // outlive the startup.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            startHome();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }

        assertNull(shadowOf(home).getLastRequestedPermission());
        assertEquals(1, deviceList().getCount());
    }

    @Test
    public void bluetoothOffRequestsEnablingAndCloses() {
        // With the adapter off, Home starts the enable request and finishes.
        shadowOf(adapter).setEnabled(false);
        startHome();

        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(home.isFinishing());
    }

    @Test
    public void buttonsAndMenuOpenTheirScreens() {
        startConnectedHome();
        // Parallel to FEATURE_BUTTONS; getNextStartedActivity consumes each intent, so each
        // iteration sees only its own click's screen.
        Class<?>[] screens = {BoutonsDirec.class, Terminal.class, Metrics.class, Slider.class,
                Accelerometer.class, MicrophoneControl.class};
        for (int i = 0; i < FEATURE_BUTTONS.length; i++) {
            home.findViewById(FEATURE_BUTTONS[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(home).clickMenuItem(R.id.settings);
        assertEquals(UserSettings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.shop);
        assertEquals(ShopActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
