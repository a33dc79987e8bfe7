/*
 * Starts the app under Robolectric as a user would, with Bluetooth on, one bonded device, and the
 * connect and scan permissions granted. It then prints the launcher activity's title, whether each
 * feature button is enabled, and the rows of any dialog still showing. It asserts nothing. All the
 * fake device and permission state is set before the launch, so whatever the activity reads at
 * creation is already in place.
 */
package com.dravemex.arduinobluetoothfree;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The start: Robolectric stands in for Android as the host. It pairs one device named HC-05,
 * grants the Bluetooth permissions, launches the manifest's launcher activity and prints what the
 * screen shows. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // RuntimeEnvironment returns the Application the runner built from the manifest; its
        // shadow holds the granted permissions.
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice("98:D3:31:F5:12:34");
        shadowOf(device).setName("HC-05");
        // The enabled flag and this one-element bonded set are what the app sees when it asks the
        // default adapter for paired devices.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);

        // The class comes from the manifest's launcher entry rather than being named here;
        // asSubclass throws if that class is not an Activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible; idling the main looper
        // afterwards runs messages posted during those callbacks.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + app.getClass().getSimpleName() + " started " + launcherClass.getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        int[] buttons = {R.id.xArrow_keys, R.id.xTerminal, R.id.xMetrics, R.id.xSlider, R.id.xAccelerometer, R.id.xVoiceControl};
        for (int id : buttons) {
            android.view.View button = activity.findViewById(id);
            System.out.println("Button " + button.getContentDescription() + ": " + (button.isEnabled() ? "enabled" : "disabled"));
        }
        // getLatestDialog gives the most recently created dialog or null, so it is printed only
        // while still showing, and the loop condition also covers a dialog that has no
        // paired-devices list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            ListView rows = dialog.findViewById(R.id.paired_devices);
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                // Newlines become spaces so a row holding a name and address on two lines prints
                // on one.
                System.out.println("  row: " + String.valueOf(rows.getItemAtPosition(i)).replace('\n', ' '));
            }
        }
    }
}
