package com.dravemex.arduinobluetoothfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dravemex.arduinobluetoothfree.ads.AdsHelper;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.util.SharedPrefsUtil;
import com.dravemex.arduinobluetoothfree.util.ToastUtil;
import com.dravemex.arduinobluetoothfree.util.Utils;
import com.dravemex.arduinobluetoothfree.util.VibratorUtil;

/**
 * Four arrow buttons, each sending the command stored under its direction ("up", "down", "left",
 * "right", defaulting to "1" to "4"). The command is read on each click, so settings apply at once.
 */
public class BoutonsDirec extends AppCompatActivity {

    private BluetoothManager mBluetoothManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutons_direc);
        AdsHelper.initialize(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBluetoothManager = BluetoothManager.getInstance();

        findViewById(R.id.home_pcb_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPCBWayAdLink(BoutonsDirec.this);
            }
        });

        bindArrow(R.id.up, "up", "1");
        bindArrow(R.id.down, "down", "2");
        bindArrow(R.id.left, "left", "3");
        bindArrow(R.id.right, "right", "4");
    }

    private void bindArrow(int viewId, final String key, final String defaultCommand) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.vibrateOnClick(getApplicationContext());
                sendData(SharedPrefsUtil.getStringOrDefault(BoutonsDirec.this, key, defaultCommand));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.boutons_direc, menu);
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

    private void sendData(String data) {
        if (mBluetoothManager.isConnected()) {
            mBluetoothManager.sendData(data);
        } else {
            ToastUtil.showToastAtCenter(this, getResources().getString(R.string.not_connected_bluetooth_msg));
        }
    }
}
