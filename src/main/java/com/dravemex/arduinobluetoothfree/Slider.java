/*
 * Shows a control screen whose layout depends on orientation: in landscape a seek bar sends its
 * value as text when released, and in portrait six buttons each send the text of their paired
 * label, with labels read from shared preferences. All output goes through sendData, which uses
 * the shared BluetoothManager singleton or shows a centered toast when no device is connected. The
 * settings menu item opens UserSettings and sets a flag. onResume then uses that flag to finish
 * and relaunch the activity, so onCreate rebuilds every view from the updated preferences.
 */
package com.dravemex.arduinobluetoothfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravemex.arduinobluetoothfree.ads.AdsHelper;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.util.ToastUtil;
import com.dravemex.arduinobluetoothfree.util.Utils;
import com.dravemex.arduinobluetoothfree.util.VibratorUtil;

public class Slider extends AppCompatActivity{

	private SeekBar seekBar;
	private TextView textView;

	private ImageButton buta;
	private ImageButton butb;
	private ImageButton butc;
	private ImageButton butd;
	private ImageButton bute;
	private ImageButton butf;

	private TextView ta;
	private TextView tb;
	private TextView tc;
	private TextView td;
	private TextView te;
	private TextView tf;
	private SharedPreferences sharedPrefs;
	/**
	 * Set only by the settings menu item. It never needs resetting because the relaunched activity
	 * is a new instance that starts with false.
	 */
	private boolean returnFromSettings = false;
	/**
	 * When true, the portrait buttons send while a finger moves over them instead of on a click.
	 */
	private final String BUTTONS_SENSITIVITY_KEY = "buttons_sensitivity";
	private BluetoothManager mBluetoothManager;
	private ImageView bannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slider);
		AdsHelper.initialize(this);

		bannerAd = findViewById(R.id.home_pcb_ad);
		bannerAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.openPCBWayAdLink(Slider.this);
			}
		});

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mBluetoothManager = BluetoothManager.getInstance();

		// Read once per onCreate, so a change in settings takes effect only after the relaunch
		// done in onResume.
		boolean isSensitive = sharedPrefs.getBoolean(BUTTONS_SENSITIVITY_KEY, false);


		// Only the views of the current orientation's layout are looked up, so the fields of the
		// other branch stay null for this instance.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			seekBar = findViewById(R.id.seekBar1);
			textView = findViewById(R.id.textView1);
			setTitle("Slider");

			// The maximum comes from the string preference "seekbar", default "100". A non-numeric
			// value makes parseInt throw NumberFormatException.
			seekBar.setMax(Integer.parseInt(sharedPrefs.getString("seekbar", "100")));
			textView.setText("Covered: " + seekBar.getProgress() + "/" + seekBar.getMax());

			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				// Caches the latest value from onProgressChanged, so a drag produces one send when
				// the finger lifts instead of one per step. It starts at 0, so a touch that never
				// moves the thumb sends the last cached value.
				int progress = 0;

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					textView.setText("Covered: " + progress + "/" + seekBar.getMax());
					// For example, with a maximum of 255 and the thumb released at 128, the label
					// reads "Covered: 128/255" and the text "128" is sent.
					sendData(String.valueOf(progress));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
					progress = progressValue;
				}
			});

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			setTitle("Buttons");

			// The rotate hint is shown at most INFO_TOAST_LIFE_EXP times across launches. The count
			// is committed synchronously so a quick exit still keeps it.
			if (sharedPrefs.getInt("toastCpt", 0) < com.dravemex.arduinobluetoothfree.Configuration.INFO_TOAST_LIFE_EXP) {

				// Read again for the increment. For example, a stored count of 2 becomes 3 after
				// this launch shows the toast.
				int cpt = sharedPrefs.getInt("toastCpt", 0);
				Toast.makeText(this, "Rotate your devivce for Slider",
						Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor edit = sharedPrefs.edit();
				cpt += 1;
				edit.putInt("toastCpt", cpt);
				edit.commit();

			}


			buta = findViewById(R.id.buttslidA);
			butb = findViewById(R.id.buttslidB);
			butc = findViewById(R.id.buttslidC);
			butd = findViewById(R.id.buttslidD);
			bute = findViewById(R.id.buttslidE);
			butf = findViewById(R.id.buttslidF);

			// TEXT
			ta = findViewById(R.id.textA);
			tb = findViewById(R.id.textB);
			tc = findViewById(R.id.textC);
			td = findViewById(R.id.textD);
			te = findViewById(R.id.textE);
			tf = findViewById(R.id.textF);

			// The stored strings become the button payloads, since each handler sends its label's
			// current text. Without a preference, buttons A to F send "1" to "6".
			ta.setText(sharedPrefs.getString("A", "1"));
			tb.setText(sharedPrefs.getString("B", "2"));
			tc.setText(sharedPrefs.getString("C", "3"));
			td.setText(sharedPrefs.getString("D", "4"));
			te.setText(sharedPrefs.getString("E", "5"));
			tf.setText(sharedPrefs.getString("F", "6"));


			if (!isSensitive) {
				// Click mode: each tap gives one vibration and one send.
				buta.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VibratorUtil.vibrateOnClick(getApplicationContext());

						sendData(ta.getText().toString());

					}
				});

				butb.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VibratorUtil.vibrateOnClick(getApplicationContext());
						sendData(tb.getText().toString());

					}
				});

				butc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VibratorUtil.vibrateOnClick(getApplicationContext());
						sendData(tc.getText().toString());

					}
				});

				butd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VibratorUtil.vibrateOnClick(getApplicationContext());
						sendData(td.getText().toString());
					}
				});

				bute.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VibratorUtil.vibrateOnClick(getApplicationContext());
						sendData(te.getText().toString());

					}
				});

				butf.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VibratorUtil.vibrateOnClick(getApplicationContext());
						sendData(tf.getText().toString());

					}
				});
			} else {
				// Sensitive mode sends on every ACTION_MOVE event, so holding and sliding a finger
				// on a button repeats its value many times. Returning true consumes the move,
				// while down and up events return false and send nothing, so a still tap sends
				// nothing.
				buta.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							sendData(ta.getText().toString());

							return true;
						}
						return false;
					}
				});

				butb.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							sendData(tb.getText().toString());

							return true;
						}
						return false;
					}
				});

				butc.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							sendData(tc.getText().toString());

							return true;
						}
						return false;
					}
				});

				butd.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							sendData(td.getText().toString());

							return true;
						}
						return false;
					}
				});

				bute.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							sendData(te.getText().toString());

							return true;
						}
						return false;
					}
				});

				butf.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							sendData(tf.getText().toString());

							return true;
						}
						return false;
					}
				});
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Finishing, then starting the same intent, recreates the screen so the sensitivity,
		// labels and slider maximum are read again.
		if(returnFromSettings){
			finish();
			startActivity(getIntent());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.slider, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Any other item, including the action bar's up arrow, closes the activity.
		if (item.getItemId() == R.id.settings) {
			startActivity(new Intent(getApplicationContext(), UserSettings.class));
			returnFromSettings = true;

		} else
			finish();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Every send from this screen passes through here. When the link is down, the data is dropped
	 * and only the toast is shown.
	 */
	private void sendData(String data) {
		if (mBluetoothManager.isConnected()) {
			mBluetoothManager.sendData(data);
		} else {
			ToastUtil.showToastAtCenter(this, getResources().getString(R.string.not_connected_bluetooth_msg));
		}
	}

}
