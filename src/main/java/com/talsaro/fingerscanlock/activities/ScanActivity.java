/*
 * Shows a full-screen lock screen over the keyguard, with the fingerprint scan view, a clock, the
 * date, a slogan and icons for battery, missed calls, Wi-Fi and signal. onCreate sets the window
 * flags, inflates the layout, reads the shared Settings and draws the icons once. A Timer then
 * fires every second and posts updateRunnable to the main-thread Handler, which redraws the clock
 * and battery. Signal strength arrives through a PhoneStateListener. Power, volume and home keys
 * are consumed, and onDestroy releases the scan view, the listener and the timer.
 */
package com.talsaro.fingerscanlock.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.MapBuilder;
import com.talsaro.fingerscanlock.R;
import com.talsaro.fingerscanlock.bo.Settings;
import com.talsaro.fingerscanlock.views.ScanView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ScanActivity extends Activity {
	ScanView scanView;
	TextView date, time;
	boolean isActivityRunning = true;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it may
	 * touch views.
	 */
	Handler mHandler = new Handler();
	SimpleDateFormat date_format = new SimpleDateFormat("yyyy.MM.dd E");
	SimpleDateFormat timeFormat_24 = new SimpleDateFormat("HH:mm");
	SimpleDateFormat timeFormat_12 = new SimpleDateFormat("hh:mm ");
	Calendar cal;
	Timer timer;
	Settings settings;
	MyPhoneStateListener phoneStateListner;
	/**
	 * Runs on the main thread once per second. The time format is re-read from Settings on each
	 * tick, so a changed setting shows without restarting. An exception is reported to analytics
	 * and does not stop later ticks.
	 */
	Runnable updateRunnable = new Runnable() {

		@Override
		public void run() {
			// this check is for change time format
			try {
				cal = Calendar.getInstance();
				String currentdate = date_format.format(cal.getTime());
				String currenttime = null;
				// Any stored format containing "12" picks the 12-hour pattern; every other value
				// uses 24-hour.
				if (settings.getTimeFormat().contains("12")) {
					currenttime = timeFormat_12.format(cal.getTime());
				} else {
					currenttime = timeFormat_24.format(cal.getTime());
				}
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"fonts/digital.ttf");
				time.setTypeface(tf);
				time.setText(currenttime);
				date.setText(currentdate);
				showBatteryImage();
			} catch (Exception e) {
				sendTrackingData(e);
			}

		}

	};
	private Map<String, String> hitParameters;

	/**
	 * Runs on the Timer's own thread, which cannot touch views, so it only hands updateRunnable to
	 * mHandler.
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {
			mHandler.post(updateRunnable);

		}
	};

	/**
	 * Passing a null receiver returns the last sticky battery broadcast without registering
	 * anything. For example, level 45 on scale 100 gives 45.0. The 50% fallback draws battery_2,
	 * because 50 falls in the band above 25 and up to 50.
	 */
	public float getBatteryLevel() {
		Intent batteryIntent = registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// fall back to 50% when the level is unknown
		if (level == -1 || scale == -1) {
			return 50.0f;
		}

		return ((float) level / (float) scale) * 100.0f;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// The screen-view hit is sent only when the settings screen has already created the
			// tracker, and it is dispatched at once.
			if (SettingsActivity.mGaTracker != null) {
				// Send a screen view.
				hitParameters = new HashMap<String, String>();
				hitParameters.put("&t", "SettingsScreenView");
				hitParameters
						.put("&cd", "ccom.raza.fingerscanlock.ScanActivity");
				SettingsActivity.mGaTracker.send(hitParameters);
				GAServiceManager.getInstance().dispatchLocalHits();
			}
			Window window = getWindow();
			// Together these flags let the window show over the keyguard and dismiss it, wake the
			// screen, keep it on and hide the status bar.
			window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The layout must be inflated before the findViewById calls, and settings must be
			// loaded before the show helpers read it.
			setContentView(R.layout.scan_activity);
			settings = Settings.getInstance(ScanActivity.this);
			scanView = (ScanView) findViewById(R.id.scanView);
			date = (TextView) findViewById(R.id.date);
			time = (TextView) findViewById(R.id.time);
			TextView t = (TextView) findViewById(R.id.sologan_text);

			t.setText(settings.getHomeScreenSlogan());

			// check if there is missed calls and display image

			showMissedCallsImage();
			// check wifi status
			showWifiImage();

			// check strength of signal
			phoneStateListner = new MyPhoneStateListener();
			// Signal icons change only through this listener's callbacks; onDestroy removes the
			// registration with LISTEN_NONE.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListner,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

			showBatteryImage();

			timer = new Timer();
			// Starts with no delay and then repeats every 1000 ms at a fixed rate, so the clock is
			// drawn at once.
			timer.scheduleAtFixedRate(task, 0, 1000);
		} catch (Exception e) {
			// Setup errors are reported only when a tracker exists. Views already set up before
			// the failure stay as they are.
			if (SettingsActivity.mGaTracker != null) {
				sendTrackingData(e);
			}
		}

	}

	/**
	 * Puts the exception message into the screen-name field for the exception hit, then clears it
	 * so later hits do not carry it, and flushes the queued hits.
	 */
	private void sendTrackingData(Exception e) {
		SettingsActivity.mGaTracker.set("&cd", "Exeption: " + e.getMessage());
		SettingsActivity.mGaTracker.send(MapBuilder.createException(
				"Exception" + e.getMessage(), // Description
				true) // Exception occurred fatal (boolean)
				.build());
		// Clear the screen view name after the crash.
		SettingsActivity.mGaTracker.set("&cd", null);

		GAServiceManager.getInstance().dispatchLocalHits();
	}

	/**
	 * When the battery display is disabled, the icon is left as the layout defines it. Above 75
	 * and up to 100 gives battery_4, above 50 gives battery_3, above 25 gives battery_2, and
	 * anything else gives battery_1; for example 80% gives battery_4.
	 */
	private void showBatteryImage() {
		// check if battery enable
		if (Settings.getInstance(this).isBattery()) {
			// check battery level
			float batteryLevel = this.getBatteryLevel();
			ImageView battery = ((ImageView) findViewById(R.id.battery));
			battery.setVisibility(View.VISIBLE);
			if (batteryLevel > 75.0f && (batteryLevel <= 100.0f)) {
				battery.setImageResource(R.drawable.battery_4);
			} else if (batteryLevel > 50.0f && batteryLevel <= 75.0f) {
				battery.setImageResource(R.drawable.battery_3);
			} else if (batteryLevel > 25.0f && batteryLevel <= 50.0f) {
				battery.setImageResource(R.drawable.battery_2);
			} else {
				battery.setImageResource(R.drawable.battery_1);
			}
		}
	}

	private class MyPhoneStateListener extends PhoneStateListener {
		/* Get the Signal strength from the provider, each time there is an update */
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// Valid GSM readings are 0 to 31 ASU. Above 25 draws signal_4, 17 to 25 draws
			// signal_3, 9 to 16 draws signal_2, and the rest draws signal_1; for example 20 gives
			// signal_3.
			int signalStrenght = signalStrength.getGsmSignalStrength();
			if (signalStrenght > 25) {
				((ImageView) findViewById(R.id.signal))
						.setImageResource(R.drawable.signal_4);
			} else if (signalStrenght > 16 && signalStrenght <= 25) {
				((ImageView) findViewById(R.id.signal))
						.setImageResource(R.drawable.signal_3);

			} else if (signalStrenght > 8 && signalStrenght <= 16) {
				((ImageView) findViewById(R.id.signal))
						.setImageResource(R.drawable.signal_2);

			} else {
				((ImageView) findViewById(R.id.signal))
						.setImageResource(R.drawable.signal_1);
			}
		}
	}

	private void showMissedCallsImage() {
		// check if missed calls display is enabled
		if (settings.isMissedCallsEnable()) {
			String[] strFields = { android.provider.CallLog.Calls.CACHED_NAME,
					CallLog.Calls.CACHED_NUMBER_LABEL, CallLog.Calls.TYPE };
			// Type 3 is CallLog.Calls.MISSED_TYPE, and new=1 keeps only calls not yet
			// acknowledged, so any row means an unseen missed call.
			String numberWhere = "type=3 AND new=1";
			Cursor mCallCursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, strFields,
					numberWhere, null, null);
			if (mCallCursor.getCount() > 0) {
				((ImageView) findViewById(R.id.misscall))
						.setImageResource(R.drawable.messed_call);
			} else {
				findViewById(R.id.misscall).setVisibility(View.GONE);
			}
			mCallCursor.close();
		} else {
			findViewById(R.id.misscall).setVisibility(View.GONE);
		}
	}

	/**
	 * With no active network the icon shows wifi_0. On connected Wi-Fi the RSSI is scaled to
	 * levels 0 to 99 and banded in quarters, so level 60 gives wifi_3. On a connected non-Wi-Fi
	 * network the icon is left unchanged.
	 */
	private void showWifiImage() {
		if (settings.isWifiEnable()) {
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo Info = cm.getActiveNetworkInfo();
			if (Info == null || !Info.isConnectedOrConnecting()) {
				((ImageView) findViewById(R.id.wifi))
						.setImageResource(R.drawable.wifi_0);
			} else {
				int netType = Info.getType();
				if (netType == ConnectivityManager.TYPE_WIFI) { // is wifi
					WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					int signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 100);
					if (signalLevel>75 && (signalLevel< 100)) {
						((ImageView) findViewById(R.id.wifi))
								.setImageResource(R.drawable.wifi_4);
					} else if (signalLevel > 50 && signalLevel <= 75) {
						((ImageView) findViewById(R.id.wifi))
								.setImageResource(R.drawable.wifi_3);
					} else if (signalLevel > 25 && signalLevel <= 50) {
						((ImageView) findViewById(R.id.wifi))
								.setImageResource(R.drawable.wifi_2);
					} else {
						((ImageView) findViewById(R.id.wifi))
								.setImageResource(R.drawable.wifi_1);
					}
				}

			}
		} else {
			(findViewById(R.id.wifi)).setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes these keys, so their default action does not run while the lock
		// screen is shown.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (keyCode == KeyEvent.KEYCODE_POWER)
				|| (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				|| (keyCode == KeyEvent.KEYCODE_CAMERA)
				|| (keyCode == KeyEvent.KEYCODE_HOME)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Runs before onKeyDown. Power, volume-down and home stop here, while every other key,
		// volume-up included, continues through normal dispatch.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_POWER)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
				|| (event.getKeyCode() == KeyEvent.KEYCODE_POWER)) {
			return true;
		} else if ((event.getKeyCode() == KeyEvent.KEYCODE_HOME)) {
			// this is to disable home button
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the scan view, stops signal callbacks and cancels the timer so no more ticks
		// reach updateRunnable. Exceptions here are ignored.
		try {
			scanView.dispose();
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListner,
					PhoneStateListener.LISTEN_NONE);
			timer.cancel();
		} catch (Exception e) {
		}
		
		isActivityRunning = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// older platforms show the activity as a keyguard window
	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			// TYPE_KEYGUARD
			this.getWindow().setType(2004);
		}
		super.onAttachedToWindow();
	}
}
