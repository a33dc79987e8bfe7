/*
 * Runs a chat-style serial console over the shared BluetoothManager. In onCreate it registers
 * itself as an incoming-data listener, and in onDestroy it removes itself. Both received data and
 * typed lines are built into HTML: an optional timestamp, the device name and a direction marker,
 * with the message escaped and colored. Each line is appended to a bounded StringBuilder that is
 * re-rendered into one TextView. Received data is posted through a Handler so view updates run on
 * the thread that created the activity. The timestamp preference is reread in onResume.
 */
package com.dravemex.arduinobluetoothfree;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravemex.arduinobluetoothfree.ads.AdsHelper;
import com.dravemex.arduinobluetoothfree.bluetooth.BluetoothManager;
import com.dravemex.arduinobluetoothfree.bluetooth.IncomingDataListener;
import com.dravemex.arduinobluetoothfree.util.SharedPrefsUtil;
import com.dravemex.arduinobluetoothfree.util.StringBuilderUtil;
import com.dravemex.arduinobluetoothfree.util.ToastUtil;
import com.dravemex.arduinobluetoothfree.util.Utils;

import java.util.Calendar;

public class Terminal extends AppCompatActivity implements IncomingDataListener {

	private final String TAG = "TerminalActivity";
	/**
	 * The no-argument Handler binds to the Looper of the thread constructing the activity, which
	 * is the main thread.
	 */
	private Handler handler = new Handler();
	private EditText textMessage;
	private ScrollView scrollview;
	private TextView dataTv;
	private BluetoothManager mBluetoothManager;
	/**
	 * Holds every displayed line as HTML. It is created lazily on the first displayData call and
	 * re-parsed in full on each update.
	 */
	private StringBuilder sb;
	private String mConnectedDeviceName;
	/**
	 * Counts every line ever added and is never decreased. Once past the limit, each new line
	 * deletes the oldest one.
	 */
	private int numberOfDisplayedLines = 0;
	private ImageView bannerAd;
	private final String EMPTY_TEXT = "";

	private boolean isTimeDisplayEnabled;
	private final String TIME_DISPLAY_PREFERENCE_KEY = "time_display_enabled";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminal);
		AdsHelper.initialize(this);

		mBluetoothManager = BluetoothManager.getInstance();
		mBluetoothManager.addIncomingDataListener(this);
		// Read once here, so every later line carries the name the manager reported when the
		// screen opened.
		mConnectedDeviceName = mBluetoothManager.getConnectedDeviceName();

		bannerAd = findViewById(R.id.home_pcb_ad);
		bannerAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.openPCBWayAdLink(Terminal.this);
			}
		});

		scrollview = findViewById(R.id.scroll);
		dataTv = findViewById(R.id.main_data_text);
		textMessage = findViewById(R.id.editText1);
		textMessage.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The masked action is non-zero for IME actions such as Done or Send.
				// IME_ACTION_UNSPECIFIED and a hardware Enter (IME_NULL) are both 0, so they
				// return false and are left to default handling.
				if ((actionId & EditorInfo.IME_MASK_ACTION) != 0) {
					String text = "";

					// Empty input is consumed without sending or showing anything.
					if (textMessage.getText().toString().length() > 0) {

						if (mBluetoothManager.isConnected()) {

							text = textMessage.getText().toString();

							String msg = formatSentData(text);

							msg = setTextColor("04555A", msg);
							// The line is echoed locally before it is sent, and the raw
							// unformatted text is what goes over Bluetooth.
							displayData(msg);

							mBluetoothManager.sendData(text);
							// Cleared only after a send, so when the device is disconnected the
							// typed text stays for a retry.
							textMessage.setText("");

						} else {
							ToastUtil.showToastAtCenter(Terminal.this, getResources().getString(R.string.not_connected_bluetooth_msg));
						}

						scrollview.fullScroll(View.FOCUS_DOWN);
					}

					return true;
				}
				return false;
			}
		});

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

	}

	private String getCurrentTime() {
		Calendar c = Calendar.getInstance();

		int seconds = c.get(Calendar.SECOND);
		int minutes = c.get(Calendar.MINUTE);
		// Calendar.HOUR is the 12-hour field (0–11) with no AM/PM marker, so 3:07:05 PM becomes
		// "03:07:05".
		int hour = c.get(Calendar.HOUR);

		String sec = (seconds < 10) ? "0" + seconds : seconds + "";
		String min = (minutes < 10) ? "0" + minutes : minutes + "";
		String hr = (hour < 10) ? "0" + hour : hour + "";

		return hr + ":" + min + ":" + sec;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Defaults to true and is reread on every resume, so a change made elsewhere applies to
		// the next line shown.
		isTimeDisplayEnabled = SharedPrefsUtil.getBooleanOrDefault(this, TIME_DISPLAY_PREFERENCE_KEY, true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.terminal, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		finish();
		return super.onOptionsItemSelected(item);
	}

	private void displayData(String data) {
		if (data == null) {
			return;
		}
		if (sb == null) {
			sb = new StringBuilder();
		}

		// The post-increment compares the old count. If the limit were 3, calls with counts 0 to 3
		// only append, and the fifth call is the first to drop a line, so at most limit + 1 lines
		// are kept.
		if (numberOfDisplayedLines++ > Configuration.MAX_DISPLAYED_LINES) {
			StringBuilderUtil.deleteFirstLine(sb);
		}

		StringBuilderUtil.appendLine(sb, null, data);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			dataTv.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
		} else {
			dataTv.setText(Html.fromHtml(sb.toString()));
		}
	}

	@Override
	public void onDataReceived(final String data) {

		// Formatting and scrolling are deferred to the handler's thread, because they touch views.
		// The data string is captured as final for the runnable.
		handler.post(new Runnable() {

			@Override
			public void run() {

				String msg = formatReceivedData(data);
				msg = setTextColor("ffffff", msg);
				displayData(msg);

				scrollview.fullScroll(View.FOCUS_DOWN);
				// fullScroll runs before the new text is laid out, so scrollTo with the view's
				// bottom is also requested.
				scrollview.scrollTo(0, scrollview.getBottom());
			}

		});

	}

	private String setTextColor(String color, String msg) {
		if (color == null) {
			Log.e(TAG, "Color is null");
			return msg;
		}
		// For example, color "ffffff" and msg "hi" give "<font color='#ffffff'>hi</font>". A null
		// color leaves the message uncolored.
		return "<font color='#" + color + "'>" + msg + "</font>";
	}

	// Message text is escaped so that it is shown as plain text, not parsed as HTML
	private String formatReceivedData(String data) {
		// The " > " marker tags incoming data. With timestamps off, the bold prefix starts with a
		// space before the device name.
		return "<strong>" + ((isTimeDisplayEnabled)
				? getCurrentTime() : EMPTY_TEXT)
				+ " " + mConnectedDeviceName
				+ " > " + "</strong>" + TextUtils.htmlEncode(String.valueOf(data));
	}

	private String formatSentData(String text) {
		// Mirrors formatReceivedData but uses " < " to mark outgoing text, with an extra space
		// inside and after the bold prefix.
		return "<strong> " + ((isTimeDisplayEnabled)
				? getCurrentTime() : EMPTY_TEXT)
				+ " " + mConnectedDeviceName
				+ " < " + "</strong> " + TextUtils.htmlEncode(String.valueOf(text));
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops the singleton manager from holding this destroyed activity and
		// posting updates to its views.
		mBluetoothManager.removeIncomingDataListener(this);
	}
}
