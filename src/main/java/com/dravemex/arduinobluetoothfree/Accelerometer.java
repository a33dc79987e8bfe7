/*
 * Turns the phone's tilt into Bluetooth commands. onSensorChanged caches the latest accelerometer
 * and magnetometer readings and, once both exist, derives pitch and roll. A tilt past
 * sensitivityLimit picks one of four arrows, and flash sends that arrow's command string from the
 * default preferences through the shared BluetoothManager and starts a blink once. Returning
 * inside the limit on both axes clears the blink. Sensors are registered in onResume and released
 * in onPause, and coming back from Settings makes the screen restart itself so onCreate reads the
 * preferences again.
 */
package com.dravemex.arduinobluetoothfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravemex.arduinobluetoothfree.ads.AdsHelper;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.util.ToastUtil;
import com.dravemex.arduinobluetoothfree.util.Utils;

public class Accelerometer extends AppCompatActivity implements SensorEventListener {
    //layout objs
    private TextView cercle;
    private ImageView right, left, up, down;
    private ImageView bannerAd;
    /**
     * Set when Settings is opened from the menu; the next onResume then finishes this instance and
     * starts a new one, which rereads the preferences in onCreate and begins with this flag false.
     */
    private boolean returnFromSettings = false;
    private Animation animBlink;
    private String cUp, cDown, cRight, cLeft;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    /**
     * Threshold compared directly with pitch and roll, which getOrientation gives in radians; the
     * default "0.4" is about 23 degrees.
     */
    private float sensitivityLimit;
    private SharedPreferences sharedPrefs;
    private BluetoothManager mBluetoothManager;
    // for Orientation Provider
    private float[] mLastAccelerometer = new float[3];
    private float[] mLastMagnetometer = new float[3];
    /**
     * Each flag says whether its array holds a reading taken since the last onResume; orientation
     * is computed only when both are true.
     */
    private boolean mLastAccelerometerSet = false;
    private boolean mLastMagnetometerSet = false;
    /**
     * Row-major 3x3 rotation matrix filled by getRotationMatrix and then read by getOrientation.
     */
    private float[] mR = new float[9];
    private float[] mOrientation = new float[3];

    final AnimationDrawable drawable = new AnimationDrawable();
    final Handler handlerAnim = new Handler();
    /**
     * True while the blink runs, so repeated flash calls during one tilt start it only once;
     * cleared when the phone returns inside the limit.
     */
    private boolean animStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accelerometer);
        AdsHelper.initialize(this);

        bannerAd = findViewById(R.id.home_pcb_ad);
        bannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPCBWayAdLink(Accelerometer.this);
            }
        });

        mBluetoothManager = BluetoothManager.getInstance();

        // Tracking Animation
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        //when user put the app on Sleep
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Back button in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        cUp = sharedPrefs.getString("up_accelero", "1");
        cDown = sharedPrefs.getString("down_accelero", "4");
        cRight = sharedPrefs.getString("right_accelero", "2");
        cLeft = sharedPrefs.getString("left_accelero", "3");

        // A stored value that is not a number makes parseFloat throw here, before any sensor is
        // set up.
        sensitivityLimit = Float.parseFloat(sharedPrefs.getString("pref_accelero", "0.4"));

        up = findViewById(R.id.upAcc);
        right = findViewById(R.id.rightAcc);
        left = findViewById(R.id.leftAcc);
        down = findViewById(R.id.downAcc);

        cercle  = findViewById(R.id.circle);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    }

    /**
     * Sends the arrow's command on every call, which happens on each sensor event for as long as
     * the tilt lasts, reading the current preference each time rather than the values cached in
     * onCreate.
     */
    private void flash(final View view) {
        if (view == up) {
            sendData(sharedPrefs.getString("up_accelero", "1"));
        }
        if (view == down) {
            sendData(sharedPrefs.getString("down_accelero", "4"));
        }
        if (view == right) {
            sendData(sharedPrefs.getString("right_accelero", "2"));
        }
        if (view == left) {
            sendData(sharedPrefs.getString("left_accelero", "3"));
        }

        // The first flash of a tilt blinks that arrow and the circle; later flashes, even for
        // another arrow, leave the running blink alone until the dead zone clears animStarted.
        if (!animStarted) {
            view.startAnimation(animBlink);
            cercle.startAnimation(animBlink);
            animStarted = true;
        }

    }

    // Get readings from accelerometer and magnetometer.
    @Override
    protected void onResume() {
        super.onResume();
        //ORIENTATION SENSOR
        mLastAccelerometerSet = false;
        // Both flags are cleared so a reading cached before the pause is never paired with a fresh
        // one from the other sensor; orientation waits until each sensor reports again.
        mLastMagnetometerSet = false;
        mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, mMagnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        // Finishing and relaunching with the same intent replaces this instance, so directions and
        // sensitivity changed in Settings take effect.
        if (returnFromSettings) {
            finish();
            startActivity(getIntent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override //Flash the arrow
    public void onSensorChanged(SensorEvent event) {
        //Getting readings from the magnetometer and accelerometer
        if (event.sensor == mAccelerometer) {
            // The values are copied so the cached reading stays available after this event is
            // handled; the same happens for the magnetometer below.
            System.arraycopy(event.values, 0, mLastAccelerometer, 0, event.values.length);
            mLastAccelerometerSet = true;
        } else if (event.sensor == mMagnetometer) {
            System.arraycopy(event.values, 0, mLastMagnetometer, 0, event.values.length);
            mLastMagnetometerSet = true;
        }

        if (mLastAccelerometerSet && mLastMagnetometerSet) {
            // With a null inclination matrix only mR is filled; getOrientation then writes
            // azimuth, pitch and roll at indexes 0, 1 and 2, and only pitch and roll drive the
            // arrows.
            SensorManager.getRotationMatrix(mR, null, mLastAccelerometer, mLastMagnetometer);
            SensorManager.getOrientation(mR, mOrientation);
            Log.i("OrientationTestActivity", String.format("Orientation: %f, %f, %f",
                    mOrientation[0], mOrientation[1], mOrientation[2]));

            // Positive pitch means left, positive roll means up. If both exceed the limit, the
            // larger tilt wins: with a limit of 0.4, pitch 0.6 and roll 0.5 give left, pitch 0.5
            // and roll -0.6 give down.
            if (mOrientation[1] > sensitivityLimit && mOrientation[2] > sensitivityLimit) {
                if (mOrientation[1] > mOrientation[2]) {
                    flash(left);
                } else {
                    flash(up);
                }
            } else if (mOrientation[1] > sensitivityLimit && mOrientation[2] < -sensitivityLimit) {
                // Opposite signs compare magnitudes: with limit 0.4, pitch 0.5 and roll -0.7 give
                // down.
                if (mOrientation[1] > -mOrientation[2]) {
                    flash(left);
                } else {
                    flash(down);
                }
            } else if (mOrientation[1] < -sensitivityLimit && mOrientation[2] > sensitivityLimit) {
                if (-mOrientation[1] > mOrientation[2]) {
                    flash(right);
                } else {
                    flash(up);
                }
            } else if (mOrientation[1] < -sensitivityLimit && mOrientation[2] < -sensitivityLimit) {
                if (-mOrientation[1] > -mOrientation[2]) {
                    flash(right);
                } else {
                    flash(down);
                }
            } else if (mOrientation[1] > sensitivityLimit) {
                // Single-axis cases are reached only when at most one axis passes the limit: pitch
                // 0.6 with roll 0.1 gives left, pitch -0.1 with roll -0.5 gives down.
                flash(left);
            } else if (mOrientation[2] > sensitivityLimit) {
                flash(up);
            } else if (mOrientation[1] < -sensitivityLimit) {
                flash(right);
            } else if (mOrientation[2] < -sensitivityLimit) {
                flash(down);
            } else if (-sensitivityLimit < mOrientation[1] && mOrientation[1] < sensitivityLimit && -sensitivityLimit < mOrientation[2] && mOrientation[2] < sensitivityLimit) {

                // Both axes strictly inside the limit stop every blink so the next tilt starts a
                // fresh one. A value exactly at the limit, such as pitch 0.4 with limit 0.4,
                // matches no branch, so nothing is sent and the blink keeps running.
                if (animStarted) {
                    up.clearAnimation();
                    right.clearAnimation();
                    left.clearAnimation();
                    down.clearAnimation();
                    cercle.clearAnimation();
                    animStarted = false;
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.accelerometer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Any item other than Settings, including the toolbar back arrow, closes this screen.
        if (id == R.id.settings) {
            Intent settingsIntent = new Intent(getApplicationContext(), UserSettings.class);
            startActivity(settingsIntent);
            returnFromSettings = true;
        }
        //Back button
        else
            finish();

        return super.onOptionsItemSelected(item);
    }

    private void sendData(String data) {
        // When not connected a centred toast shows instead; since flash calls this on every sensor
        // event, the toast repeats while the phone stays tilted.
        if (mBluetoothManager.isConnected()) {
            mBluetoothManager.sendData(data);
        } else {
            ToastUtil.showToastAtCenter(this, getResources().getString(R.string.not_connected_bluetooth_msg));
        }
    }
}
