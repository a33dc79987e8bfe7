/*
 * Checks the screens that send commands: arrow keys, Slider buttons and seek bar, Accelerometer
 * tilt, and settings edits. Each screen reads its commands from default shared preferences and
 * writes through the shared socket, which sent() drains. Keys left unset send digits; for example,
 * the arrows send 1, 2 and 4 beside a stored "L". Sensor tests register shadow accelerometer and
 * magnetometer sensors before launch, then push events to the registered listeners.
 */
package com.dravemex.arduinobluetoothfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class SendingScreensTest extends BluetoothTestCase {

    private void setPreference(String key, String value) {
        // commit() is synchronous, so the value is in place before the screen launches and reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void arrowKeysSendTheirStoredCommands() throws Exception {
        connect();
        setPreference("left", "L");
        BoutonsDirec arrows = Robolectric.setupActivity(BoutonsDirec.class);

        click(arrows, R.id.up);
        click(arrows, R.id.down);
        click(arrows, R.id.left);
        click(arrows, R.id.right);
        // sent() returns everything written since the last drain: defaults 1, 2 and 4 for up, down
        // and right, and the stored "L" for left.
        assertEquals("12L4", sent());
    }

    @Test
    public void sliderButtonsSendTheirLabels() throws Exception {
        connect();
        setPreference("C", "go");
        Slider slider = Robolectric.setupActivity(Slider.class);

        assertEquals("go", ((TextView) slider.findViewById(R.id.textC)).getText().toString());
        for (int id : new int[]{R.id.buttslidA, R.id.buttslidB, R.id.buttslidC, R.id.buttslidD, R.id.buttslidE, R.id.buttslidF}) {
            click(slider, id);
        }
        // Buttons A to F send 1, 2, the stored "go" for C, then 4, 5 and 6.
        assertEquals("12go456", sent());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, the point is (1, 1) with no meta state, and
        // dispatchTouchEvent goes through the view's touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void sensitiveSliderButtonsSendOnEveryMoveAndNotOnATap() throws Exception {
        connect();
        // With buttons_sensitivity on, a plain down-up tap sends nothing, while each MOVE sends
        // A's "1", so two moves give "11".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("buttons_sensitivity", true).commit();
        View a = Robolectric.setupActivity(Slider.class).findViewById(R.id.buttslidA);

        touch(a, MotionEvent.ACTION_DOWN);
        touch(a, MotionEvent.ACTION_UP);
        assertEquals("", sent());

        touch(a, MotionEvent.ACTION_DOWN);
        touch(a, MotionEvent.ACTION_MOVE);
        touch(a, MotionEvent.ACTION_MOVE);
        touch(a, MotionEvent.ACTION_UP);
        assertEquals("11", sent());
    }

    @Test
    public void theRotateHintShowsAtMostFiveTimes() {
        int hints = 0;
        // Each launch is a new Slider instance with toasts reset first, so five hints out of seven
        // means the count must be kept across launches.
        for (int i = 0; i < 7; i++) {
            ShadowToast.reset();
            Robolectric.setupActivity(Slider.class);
            if ("Rotate your devivce for Slider".equals(ShadowToast.getTextOfLatestToast())) {
                hints++;
            }
        }
        assertEquals(5, hints);
    }

    @Test
    @Config(qualifiers = "land")
    public void releasingTheSeekBarSendsItsValueWithinTheStoredRange() throws Exception {
        connect();
        setPreference("seekbar", "255");
        Slider slider = Robolectric.setupActivity(Slider.class);
        SeekBar seekBar = slider.findViewById(R.id.seekBar1);
        // The stored "seekbar" value becomes the bar's maximum.
        assertEquals(255, seekBar.getMax());

        // Setting progress alone sends nothing; only onStopTrackingTouch, called through the
        // listener the shadow captured as a release would be, sends it, and the label reads
        // progress/max.
        seekBar.setProgress(200);
        assertEquals("", sent());
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("200", sent());
        assertEquals("Covered: 200/255", ((TextView) slider.findViewById(R.id.textView1)).getText().toString());
    }

    /**
     * Created in startAccelerometer and reused by tilt to target events.
     */
    private Sensor accelerometer;
    private Sensor magnetometer;

    private Accelerometer startAccelerometer() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        Accelerometer screen = Robolectric.setupActivity(Accelerometer.class);
        // One magnetic reading, with the field along y and down z, is delivered before any tilt,
        // so later accelerometer events arrive after a field value exists.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{0, 20, -40}).build());
        return screen;
    }

    /**
     * Gravity along x tilts the roll, along y the pitch; the magnetic field points north and down.
     */
    private void tilt(float x, float y) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // z stays 8.5, so only x and y change the tilt.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, 8.5f}).build());
    }

    @Test
    public void tiltingPastTheThresholdSendsAndBlinksItsArrow() throws Exception {
        connect();
        setPreference("up_accelero", "U");
        Accelerometer screen = startAccelerometer();
        View up = screen.findViewById(R.id.upAcc);

        // x = -5 sends the stored up command "U" and animates its arrow; y = 5 sends "2"; level
        // sends nothing and clears the animation.
        tilt(-5, 0);
        assertEquals("U", sent());
        assertNotNull(up.getAnimation());
        tilt(0, 5);
        assertEquals("2", sent());
        tilt(0, 0);
        assertEquals("", sent());
        assertNull(up.getAnimation());
    }

    @Test
    public void aTiltPastTheThresholdOnBothAxesSendsTheLargerOne() throws Exception {
        connect();
        startAccelerometer();

        // With both axes past the threshold, the larger magnitude wins: x = 7 gives "4" whether y
        // is -5 or 5, and y = 7 over x = 5 gives "2".
        tilt(7, -5);
        assertEquals("4", sent());
        tilt(7, 5);
        assertEquals("4", sent());
        tilt(5, 7);
        assertEquals("2", sent());
    }

    @Test
    public void aTiltBelowTheStoredThresholdSendsNothing() throws Exception {
        connect();
        // A stored threshold of 0.6 means x = -5 no longer sends, while x = -8 sends the default
        // up "1".
        setPreference("pref_accelero", "0.6");
        startAccelerometer();

        tilt(-5, 0);
        assertEquals("", sent());
        tilt(-8, 0);
        assertEquals("1", sent());
    }

    @Test
    public void settingsHoldEveryPreferenceAndARestartedScreenUsesIt() throws Exception {
        connect();
        ActivityController<Slider> controller = Robolectric.buildActivity(Slider.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.settings);
        // The settings intent is captured and Slider paused, as if the user had left for settings.
        Intent settingsIntent = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause();

        UserSettings settings = Robolectric.buildActivity(UserSettings.class, settingsIntent).setup().get();
        String[] keys = {"up", "down", "left", "right", "A", "B", "C", "D", "E", "F", "seekbar",
                "buttons_sensitivity", "up_accelero", "down_accelero", "left_accelero", "right_accelero",
                "pref_accelero", "time_display_enabled", "unit", "vctext1", "vcdata1", "vctext10", "vcdata10"};
        for (String key : keys) {
            // The key is the assertion message, so a failure names the missing preference.
            assertNotNull(key, settings.findPreference(key));
        }
        ((EditTextPreference) settings.findPreference("A")).setText("on");

        controller.resume();
        // Resuming after the change starts a fresh Slider; the one built from that intent sends
        // the edited "on".
        Intent restart = shadowOf(controller.get()).getNextStartedActivity();
        Slider restarted = Robolectric.buildActivity(Slider.class, restart).setup().get();
        click(restarted, R.id.buttslidA);
        assertEquals("on", sent());
    }

    @Test
    public void withoutAConnectionTheScreensSendNothingAndSaySo() throws Exception {
        // No connect(): each screen shows the not-connected toast, reset in between so each check
        // sees only its own, and nothing reaches the sink.
        String notConnected = app.getString(R.string.not_connected_bluetooth_msg);
        click(Robolectric.setupActivity(BoutonsDirec.class), R.id.up);
        assertEquals(notConnected, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        click(Robolectric.setupActivity(Slider.class), R.id.buttslidA);
        assertEquals(notConnected, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        startAccelerometer();
        tilt(-5, 0);
        assertEquals(notConnected, ShadowToast.getTextOfLatestToast());
        assertEquals("", sent());
    }
}
