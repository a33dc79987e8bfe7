package com.dravemex.arduinobluetoothfree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravemex.arduinobluetoothfree.ads.AdsHelper;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.bluetooth.IncomingDataListener;
import com.dravemex.arduinobluetoothfree.util.SharedPrefsUtil;
import com.dravemex.arduinobluetoothfree.util.Utils;

import java.util.Locale;

/**
 * Shows the latest line received, the unit set in the settings and the average of the numeric
 * lines. It is registered for incoming data from onCreate until onDestroy.
 */
public class Metrics extends AppCompatActivity implements IncomingDataListener {

    private final Handler mHandler = new Handler();
    private BluetoothManager mBluetoothManager;
    private TextView mMetric;
    private TextView mUnit;
    private TextView mAverage;
    private double mSum;
    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metrics);
        AdsHelper.initialize(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.home_pcb_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPCBWayAdLink(Metrics.this);
            }
        });

        mMetric = findViewById(R.id.metric);
        mUnit = findViewById(R.id.unite);
        mAverage = findViewById(R.id.valmoy);

        mBluetoothManager = BluetoothManager.getInstance();
        mBluetoothManager.addIncomingDataListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume so a unit changed in the settings shows at once.
        mUnit.setText(SharedPrefsUtil.getStringOrDefault(this, "unit", ""));
    }

    @Override
    public void onDataReceived(final String data) {
        // Incoming data arrives on the reading thread, so the views are updated on this one.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMetric.setText(data);
                try {
                    mSum += Double.parseDouble(data.trim());
                    mCount++;
                    mAverage.setText(String.format(Locale.US, "%.2f", mSum / mCount));
                } catch (NumberFormatException e) {
                    // Not a number: shown, but left out of the average.
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.metrics, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, including the up arrow, closes the screen.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(getApplicationContext(), UserSettings.class));
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBluetoothManager.removeIncomingDataListener(this);
    }
}
