/*
 * Screen that connects to a Bluetooth device and opens the feature screens. onCreate starts the ad
 * SDK, may show an interstitial, watches for disconnects, disables the feature buttons and, once
 * the connect permission is settled, calls setupBluetooth. That method reconnects to the address
 * saved in preferences through BluetoothConnectTask or opens DeviceListDialog, whose selection
 * runs the same task; the task saves the device, connects off the UI thread and re-enables the
 * buttons on success. A disconnect reopens the device list while the screen is resumed, and the
 * refresh item resets the connection, reopens the list and disables the buttons.
 */
package com.dravemex.arduinobluetoothfree;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravemex.arduinobluetoothfree.ads.AdsHelper;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothDisconnectedListener;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothReceiver;
import com.dravemex.arduinobluetoothfree.dialog.DeviceListDialog;
import com.dravemex.arduinobluetoothfree.dialog.InterstitialAdDialog;
import com.dravemex.arduinobluetoothfree.dialog.LoadingDialog;
import com.dravemex.arduinobluetoothfree.shop.ShopActivity;
import com.dravemex.arduinobluetoothfree.util.SharedPrefsUtil;
import com.dravemex.arduinobluetoothfree.util.ToastUtil;
import com.dravemex.arduinobluetoothfree.util.Utils;
import com.google.android.gms.ads.MobileAds;

public class Home extends AppCompatActivity implements BluetoothDisconnectedListener {

    private static final String TAG = "HomeActivity";
    /**************Bluetooth part ***************************/
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_ENABLE_BT = 3;
    private static final int REQUEST_BT_CONNECT_PERMISSION = 2456;
    /**
     * 1000*60*60*48 is 172,800,000 ms, computed in int arithmetic and within int range before
     * widening to long.
     */
    private static final long DISPLAY_INTERSTITIAL_INTERVAL = 1000 * 60 * 60 * 48; // 2days
    /**
     * "none" marks "no saved device".
     */
    private static final String DEFAULT_DEVICE_NAME = "none";
    /**
     * Both saved values default to "none"; setupBluetooth tests only the address against it to
     * choose between reconnecting and showing the device list.
     */
    private static final String DEFAULT_MAC_ADDRESS = "none";
    private static final String DISPLAY_INTERSTITIAL_INTERVAL_KEY = "DISPLAY_INTERSTITIAL_INTERVAL_KEY";
    ImageButton voiceControlButton;

    ImageButton direcButtons;
    ImageButton terminalButton;
    ImageButton metricsButton;
    ImageButton sliderButton;
    ImageButton accelerometerButton;
    private ImageView bannerAd;
    /**
     * Guards showDeviceList against opening a second dialog; set after show, cleared when the
     * dialog is dismissed or a connect task finishes.
     */
    private boolean isDeviceListShown;
    private BroadcastReceiver mBluetoothDisconnectedReceiver;
    private BluetoothManager mBluetoothManager;
    private Animation animFadeIn;
    /**
     * True only between onResume and onPause, so a disconnect while in the background shows a
     * toast but opens no dialog.
     */
    private boolean mIsActivityRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The completion callback is empty, so nothing in this method waits for the SDK to finish
        // initialising.
        new Thread(
                () -> {
                    // Initialize the Google Mobile Ads SDK on a background thread.
                    MobileAds.initialize(this, initializationStatus -> {
                    });
                }
        ).start();

        AdsHelper.initialize(this);
        showInterstitialWhenDue();

        BluetoothManager.initialize(getApplicationContext());
        mBluetoothManager = BluetoothManager.getInstance();

        bannerAd = findViewById(R.id.home_pcb_ad);
        bannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPCBWayAdLink(Home.this);
            }
        });

        // Listens for ACL disconnect broadcasts for the whole life of the activity; unregistered
        // in onDestroy.
        mBluetoothDisconnectedReceiver = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(mBluetoothDisconnectedReceiver, filter);

        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_buttons);
        direcButtons = findViewById(R.id.xArrow_keys);
        terminalButton = findViewById(R.id.xTerminal);
        metricsButton = findViewById(R.id.xMetrics);
        sliderButton = findViewById(R.id.xSlider);
        accelerometerButton = findViewById(R.id.xAccelerometer);
        voiceControlButton = findViewById(R.id.xVoiceControl);

        //setup buttons to be disabled by default
        disableButtons(true);

        // Denied on API 31+ means the request below runs and setupBluetooth waits for
        // onRequestPermissionsResult; in every other case setupBluetooth runs at once.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            // The request is made only on API 31+. onRequestPermissionsResult calls setupBluetooth
            // when access is granted. Older versions have no such permission to grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.BLUETOOTH_CONNECT,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN,
                                Manifest.permission.BLUETOOTH_SCAN
                        }, REQUEST_BT_CONNECT_PERMISSION);
            } else {
                setupBluetooth();
            }
        } else {
            setupBluetooth();
        }


        voiceControlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent voiceControlIntent = new Intent(getApplicationContext(), MicrophoneControl.class);
                startActivity(voiceControlIntent);
            }
        });

        direcButtons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BoutonsDirec.class);
                startActivity(intent);
            }
        });

        terminalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent terminalIntent = new Intent(getApplicationContext(), Terminal.class);
                startActivity(terminalIntent);
            }
        });

        metricsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent metricsIntent = new Intent(getApplicationContext(), Metrics.class);
                startActivity(metricsIntent);
            }
        });

        sliderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sliderIntent = new Intent(getApplicationContext(), Slider.class);
                startActivity(sliderIntent);
            }
        });

        accelerometerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent accelerometreIntent = new Intent(getApplicationContext(), Accelerometer.class);
                startActivity(accelerometreIntent);
            }
        });

        // Registered here and removed in onDestroy, so onBluetoothDisconnected reaches this screen
        // only while it exists.
        mBluetoothManager.addDisconnectionListener(this);
    }

    /**
     * Setup the bluetooth connection if it is enabled,
     * otherwise request the user to enable it.
     */
    private void setupBluetooth() {
        // Three outcomes: a saved address starts a reconnect, no saved address opens the picker,
        // and a disabled adapter leads to the enable request or a permission request.
        if (mBluetoothManager.isBluetoothEnabled()) {
            String mac = SharedPrefsUtil.getStringOrDefault(getApplicationContext(), "macadress", DEFAULT_MAC_ADDRESS);
            String deviceName = SharedPrefsUtil.getStringOrDefault(getApplicationContext(), "devicename", DEFAULT_DEVICE_NAME);
            if (!mac.equals(DEFAULT_MAC_ADDRESS)) {
                //Device saved before, reconnect
                new BluetoothConnectTask(mac, deviceName).execute();
            } else {
                showDeviceList();
            }
        } else {
            // Request need to enable bluetooth device.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Without the connect permission the enable intent is not started; on API 31+
            // permissions are requested and setupBluetooth runs again once granted, below that the
            // method just returns.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH,
                                    Manifest.permission.BLUETOOTH_ADMIN,
                                    Manifest.permission.BLUETOOTH_SCAN
                            }, REQUEST_BT_CONNECT_PERMISSION);
                }
                return;
            }

            // The enable request is started and this activity finishes right after, so Bluetooth
            // setup runs again on the next launch of this screen.
            startActivityForResult(enableIntent, REQUEST_CONNECT_DEVICE_SECURE);

            //forces the user to enable his bluetooth to use the app
            Toast.makeText(this, "Please enable bluetooth on your device", Toast.LENGTH_LONG).show();
            this.finish();
        }
    }


    /**
     * Shows the interstitial when DISPLAY_INTERSTITIAL_INTERVAL has passed since it was last shown.
     * The first start only starts the clock.
     */
    private void showInterstitialWhenDue() {
        // Example: last shown three days ago gives now - lastShown = 72 h, at least 48 h, so the
        // dialog shows and now is stored; last shown a day ago shows nothing and stores the old
        // time back unchanged.
        long now = System.currentTimeMillis();
        long lastShown = SharedPrefsUtil.getLongOrDefault(getApplicationContext(), DISPLAY_INTERSTITIAL_INTERVAL_KEY, now);
        if (now - lastShown >= DISPLAY_INTERSTITIAL_INTERVAL) {
            new InterstitialAdDialog(this, null).show();
            lastShown = now;
        }
        SharedPrefsUtil.save(getApplicationContext(), DISPLAY_INTERSTITIAL_INTERVAL_KEY, lastShown);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    private void showDeviceList() {
        if (this.isDeviceListShown) {
            return;
        }
        // Picking a device starts a connect task, which also clears isDeviceListShown when it
        // ends; dismissing clears it directly.
        DeviceListDialog deviceListDialog = new DeviceListDialog(new DeviceListDialog.DeviceSelectedListener() {
            @Override
            public void onDeviceSelected(String address, String deviceName) {
                Log.d(TAG, "Selected device " + deviceName + "| Address " + address);
                new BluetoothConnectTask(address, deviceName).execute();
            }

            @Override
            public void onDismiss() {
                isDeviceListShown = false;
            }
        });

        deviceListDialog.show(getSupportFragmentManager(), "DeviceListDialog");
        this.isDeviceListShown = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

     /* REFRESH BUTTON to disconnect to current device and scan for possible other devices for neew connection*/
        if (id == R.id.refresh) {
            // Resets the current link, reopens the picker and disables the buttons until the next
            // successful connect.
            mBluetoothManager.resetConnection();
            showDeviceList();
            disableButtons(true);
        }

        if (id == R.id.settings) {
            Intent settingsIntent = new Intent(getApplicationContext(), UserSettings.class);
            startActivity(settingsIntent);
        }

        if (item.getTitle() == "Settings") {
            Intent settingsIntent = new Intent(getApplicationContext(), UserSettings.class);
            startActivity(settingsIntent);
        }

        // action_settings is consumed here with no action and without reaching super.
        if (id == R.id.action_settings) {
            return true;
        }

        if (id== R.id.shop) {
            Intent shopIntent = new Intent(getApplicationContext(), ShopActivity.class);
            startActivity(shopIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CONNECT_DEVICE_SECURE with RESULT_OK connects, reading the address from the
        // result extras; REQUEST_ENABLE_BT with any other result closes the screen.
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE_SECURE:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Connecting ...", Toast.LENGTH_SHORT).show();
                    connectToDevice(data);
                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode != Activity.RESULT_OK) {
                    finish();
                }
        }
    }

    private void connectToDevice(Intent data) {

        // The string is split from its end: the last 17 characters become the address and the rest
        // the name, so 22 characters give a 5-character name. A null string or one of 17 or fewer
        // characters leaves both as "none", which is still saved and passed to connectTo.
        String nameAndAddress = data.getExtras().getString(DeviceList.EXTRA_DEVICE_ADDRESS);
        String mac = DEFAULT_MAC_ADDRESS;
        String deviceName = DEFAULT_DEVICE_NAME;
        if (nameAndAddress != null && nameAndAddress.length() > 17) {
            mac = nameAndAddress.substring(nameAndAddress.length() - 17);
        }

        if (nameAndAddress != null && nameAndAddress.length() > 17) {
            deviceName = nameAndAddress.substring(0, nameAndAddress.length() - 17);
        }
        SharedPrefsUtil.save(getApplicationContext(), "macadress", mac);
        SharedPrefsUtil.save(getApplicationContext(), "devicename", deviceName);
        boolean result = mBluetoothManager.connectTo(mac);
        if (result) {
            Utils.showToastMessage(Home.this, "Connected to " + deviceName);
        }
        // Runs on the UI thread, so buttons are toggled directly; a failed connect disables them
        // without a toast.
        disableButtons(!result);

    }

    /**
     * Called from BluetoothConnectTask.doInBackground, so connectTo runs on a worker thread; the
     * device is saved before connecting, so the next start reuses it even if this attempt fails.
     */
    private void connectToDevice(String address, String deviceName) {
        SharedPrefsUtil.save(getApplicationContext(), "macadress", address);
        SharedPrefsUtil.save(getApplicationContext(), "devicename", deviceName);
        boolean result = mBluetoothManager.connectTo(address);
        // The toast and button state touch views, so they are posted to the UI thread; result is
        // effectively final, which lets the Runnable read it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = result ? "Connected to " : "Could not connect to ";
                Utils.showToastMessage(Home.this, message + deviceName);
                disableButtons(!result);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_BT_CONNECT_PERMISSION) {
            // Only the first result, for BLUETOOTH_CONNECT, decides: granted retries
            // setupBluetooth, otherwise the app details settings open and this screen closes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupBluetooth();
            }else {

                ToastUtil.showToast(this, "You must grant me permissions :)");

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the listener and receiver registrations made in onCreate.
        mBluetoothManager.removeDisconnectionListener(this);
        unregisterReceiver(mBluetoothDisconnectedReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        mIsActivityRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsActivityRunning = false;
    }

    /**
     * This method set the state of buttons
     *
     * @param disable True if you want to disable buttons
     */
    private void disableButtons(Boolean disable) {
        // Disabling leaves the six buttons at alpha 128 of 255 with no animation; enabling
        // restores 255 and plays animFadeIn on each.
        if (disable) {
            direcButtons.setEnabled(false);
            terminalButton.setEnabled(false);
            metricsButton.setEnabled(false);
            sliderButton.setEnabled(false);
            accelerometerButton.setEnabled(false);
            voiceControlButton.setEnabled(false);
            //setting to half transparency
            direcButtons.setAlpha(128);
            terminalButton.setAlpha(128);
            metricsButton.setAlpha(128);
            sliderButton.setAlpha(128);
            accelerometerButton.setAlpha(128);
            voiceControlButton.setAlpha(128);

        } else {
            direcButtons.setEnabled(true);
            terminalButton.setEnabled(true);
            metricsButton.setEnabled(true);
            sliderButton.setEnabled(true);
            accelerometerButton.setEnabled(true);
            voiceControlButton.setEnabled(true);
            direcButtons.startAnimation(animFadeIn);
            direcButtons.setAlpha(255);
            terminalButton.startAnimation(animFadeIn);
            terminalButton.setAlpha(255);
            metricsButton.startAnimation(animFadeIn);
            metricsButton.setAlpha(255);
            sliderButton.startAnimation(animFadeIn);
            sliderButton.setAlpha(255);
            accelerometerButton.startAnimation(animFadeIn);
            accelerometerButton.setAlpha(255);
            voiceControlButton.startAnimation(animFadeIn);
            voiceControlButton.setAlpha(255);
        }
    }

    @Override
    public void onBluetoothDisconnected() {
        // Posted to the UI thread because it shows a toast and possibly a dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showToastMessage(Home.this, "Device disconnected");
                // The picker opens only while resumed; in the background only the toast shows.
                if(mIsActivityRunning) {
                    showDeviceList();
                }
            }
        });
    }

    /**
     * Connects in the background while a LoadingDialog is shown; onPreExecute and onPostExecute
     * run on the UI thread, doInBackground on a worker thread.
     */
    private class BluetoothConnectTask extends AsyncTask<Void, Void, Void> {
        private final String mAddress;
        private final String mDeviceName;
        private LoadingDialog mLoadingDialog;

        BluetoothConnectTask(final String address,final  String deviceName) {
            this.mAddress = address;
            this.mDeviceName = deviceName;
        }

        @Override
        public void onPreExecute() {
            //Show loading dialog
            this.mLoadingDialog = new LoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putString("device_name", this.mDeviceName);
            this.mLoadingDialog.setArguments(bundle);
            // The device name travels under "device_name" in the fragment arguments set just
            // above.
            this.mLoadingDialog.show(Home.this.getSupportFragmentManager(), "LoadingDialog");
        }

        @Override
        protected Void doInBackground(Void... params) {
            connectToDevice(this.mAddress, this.mDeviceName);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mLoadingDialog != null) {
                // dismissAllowingStateLoss avoids an exception if the activity state was already
                // saved by the time the connection attempt ends.
                mLoadingDialog.dismissAllowingStateLoss();
            }
            // Cleared so a later disconnect or refresh can open the picker again.
            Home.this.isDeviceListShown = false;
        }
    }
}
