/*
 * Hosts the lock-screen settings screen, turning taps on checkboxes, rows and list dialogs into
 * writes on the shared Settings object and, for standby time, into the system screen-off timeout.
 * onCreate sets up analytics, loads Settings, binds views and listeners, and starts MyService.
 * When the network is up, a background task reads a remote version number; a newer one shows
 * dialog 0. Accepting that dialog runs UpdateTask, which downloads a package, checks its signature
 * against this app, and hands it to the installer. When the lock is off, every option except the
 * lock row is greyed out and its clicks are ignored.
 */
package com.talsaro.fingerscanlock.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.talsaro.fingerscanlock.R;
import com.talsaro.fingerscanlock.bo.MyService;
import com.talsaro.fingerscanlock.bo.Settings;
import com.talsaro.fingerscanlock.utils.Globals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

public class SettingsActivity extends Activity implements View.OnClickListener {

	CheckBox voiceKeyEnable, lockEnable, vibrationEnable, failedVibrationEnable, pattrenEnable,
			voiceEnable, succeedVibrationEnable, wifiEnable, missedCallsEnable, autoLaunchEnable, remindEnable,
			helpEnable;
	TextView standbyTime;

	LinearLayout scanTime;
	/**
	 * Each entry is parsed with Integer.parseInt when picked, so every entry must stay a plain
	 * integer string.
	 */
	CharSequence scanningTimeArray[] = new CharSequence[] { "1", "2", "3", "4", "5", "6", "7" };
	CharSequence soundVoulme[] = new CharSequence[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
	/**
	 * Index-aligned with screenStandByInts: the label picked at index i sets the system timeout to
	 * screenStandByInts[i].
	 */
	CharSequence screenStandBy[] = new CharSequence[] { "5sec", "10sec", "15sec", "30sec", "1min" };
	/**
	 * Screen-off timeouts in milliseconds, e.g. "30sec" at index 3 maps to 30000; both arrays must
	 * keep the same length and order.
	 */
	int screenStandByInts[] = new int[] { 5000, 10000, 15000, 30000, 60000 };

	CharSequence timeFormat[] = new CharSequence[] { "12 h", "24 h" };
	/**
	 * Holds the most recent list dialog so that its item listener can dismiss it. It is reassigned
	 * by every showListingDialog call.
	 */
	Dialog scanTimeDialog = null;
	Settings lockScreenSettings;

	private static final String GA_PROPERTY_ID = "UA-XXXXXXXX-X";
	private static final boolean GA_IS_DRY_RUN = true;
	private static final Logger.LogLevel GA_LOG_VERBOSITY = Logger.LogLevel.INFO;

	HashMap<String, String> hitParameters;

	/**
	 * Static, so it outlives this screen; onCreate's catch block checks it for null because
	 * intialize may fail before assigning it.
	 */
	public static Tracker mGaTracker;
	private GoogleAnalytics mGaInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// The order matters: intialize sets up the tracker that the catch block reports through,
		// Settings must be loaded before intilizeViews reads it, and the views must be bound
		// before applyClickListners uses them.
		try {
			intialize();
			lockScreenSettings = Settings.getInstance(this);
			intilizeViews();
			applyClickListners();

			startService(new Intent(this, MyService.class));
			if (Globals.isNetworkAvailable(getApplicationContext())) {

				// the version is read off the main thread
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							// Errors here, including a NumberFormatException from a non-numeric
							// version body, are printed and dropped, so a bad response never
							// reaches the UI.
							checkVersion();
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}
				}.execute();

			}

		} catch (Exception e) {
			try {
				if (mGaTracker != null) {
					// The exception message is set as the screen name only for this one hit and
					// cleared afterwards, so later hits are not tagged with it.
					mGaTracker.set(Fields.SCREEN_NAME, "Exeption: " + e.getMessage());
					mGaTracker.send(MapBuilder.createException("Exception" + e.getMessage(), true).build());
					mGaTracker.set(Fields.SCREEN_NAME, null);
					GAServiceManager.getInstance().dispatchLocalHits();
				}
			} catch (Exception e1) {
			}
		}

	}

	/**
	 * Runs on UpdateTask's worker thread. It downloads the package, refuses it unless its
	 * signature matches this app's own, then finishes this screen and opens the installer. Any IO
	 * or lookup failure skips the finish, which UpdateTask.onPostExecute relies on.
	 */
	void update() {
		try {
			URL url = new URL(Globals.getUpdateServer() + "fingerscanner.apk");
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoInput(true);
			c.connect();

			String PATH = Environment.getExternalStorageDirectory() + "/download/";
			File file = new File(PATH);
			file.mkdirs();
			File outputFile = new File(file, "BatteryBooster.apk");
			FileOutputStream fos = new FileOutputStream(outputFile);

			InputStream is = c.getInputStream();

			// Copies the stream in 2056-byte chunks until read returns -1.
			byte[] buffer = new byte[2056];
			int len1 = 0;
			while ((len1 = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len1);
			}
			fos.close();
			is.close();

			// only a package signed like this app is handed to the installer
			PackageManager pm = getPackageManager();
			PackageInfo downloaded = pm.getPackageArchiveInfo(outputFile.getPath(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the whole signature arrays in order. A null result from
			// getPackageArchiveInfo means the file is not a parsable package, and that case is
			// rejected too.
			if (downloaded == null || !Arrays.equals(downloaded.signatures,
					pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures)) {
				throw new IOException("The downloaded package is not signed like this app");
			}
			// Finishing before the installer starts is what makes isFinishing() true in
			// UpdateTask.onPostExecute, which triggers the success toast.
			finish();

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory()
					+ "/download/BatteryBooster.apk")), "application/vnd.android.package-archive");
			startActivity(i);

		} catch (IOException | PackageManager.NameNotFoundException e) {
			Globals.getVersion(getApplicationContext());
			Globals.setVersion(1);
			e.printStackTrace();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {

		case 0:
			final AlertDialog.Builder editalert = new AlertDialog.Builder(this);
			editalert.setTitle("Update Application");
			editalert.setMessage("An updated version of this App is available. Please update your application.");

			editalert.setPositiveButton("Update", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					new UpdateTask().execute();
				}
			});

			editalert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Globals.getVersion(getApplicationContext());
					Globals.setVersion(1);
					// Removing the dialog, not just dismissing it, makes the next showDialog(0)
					// rebuild it through onCreateDialog.
					removeDialog(id);
				}
			});

			dialog = editalert.create();
			break;
		}
		return dialog;
	}

	/**
	 * Runs off the main thread. It concatenates every line of the remote file without separators,
	 * so the body must be a single integer, and shows the update dialog only when that number is
	 * greater than the stored version. For example, a remote "12" against a stored 11 stores 12
	 * and posts showDialog(0) to the UI thread.
	 */
	void checkVersion() {
		StringBuilder text = new StringBuilder();
		try {
			URL url = new URL(Globals.getUpdateServer() + "version.txt");

			BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
			String line;
			while ((line = br.readLine()) != null) {
				text.append(line);
			}
			br.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// An unreachable server leaves text empty, so no version is compared and no dialog is
		// shown.
		if (text.toString() != null && text.toString().length() != 0) {
			if ((Globals.getVersion(getApplicationContext()) < Integer.parseInt(text.toString()))) {
				Globals.setVersion(Integer.parseInt(text.toString()));
				runOnUiThread(new Runnable() {
					public void run() {
						// The result can arrive after the screen starts finishing; showing a
						// dialog then is skipped.
						if (!isFinishing()) {
							showDialog(0);
						}
					}
				});
			}
		}
	}

	private void intialize() {
		// Set up Google Analytics in code
		mGaInstance = GoogleAnalytics.getInstance(this);
		// The property id is passed as a constant. Dry-run mode keeps hits local instead of
		// sending them to Google Analytics.
		mGaTracker = mGaInstance.getTracker(GA_PROPERTY_ID);
		// Logger Settings
		mGaInstance.setDryRun(GA_IS_DRY_RUN);
		mGaInstance.getLogger().setLogLevel(GA_LOG_VERBOSITY);
		// Setting up hit parameters
		hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "SettingsScreenView");
		hitParameters.put(Fields.SCREEN_NAME, "com.talsaro.fingerscanlock.SettingsActivity");
		// Send the hit
		GAServiceManager.getInstance().dispatchLocalHits();
		mGaTracker.send(hitParameters);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so EasyTracker sees this screen's visible span.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Sets each checkbox from its stored flag and shows the stored standby label. The grey or
	 * enabled state then follows the lock flag, so the screen opens in the same state that onClick
	 * leaves it in.
	 */
	private void intilizeViews() {
		lockEnable = (CheckBox) findViewById(R.id.lock_checkBox);
		lockEnable.setChecked(lockScreenSettings.isLockEnable());

		vibrationEnable = (CheckBox) findViewById(R.id.vibration_checkBox);
		vibrationEnable.setChecked(lockScreenSettings.isVibrationEnable());

		failedVibrationEnable = (CheckBox) findViewById(R.id.failed_vibration_checkBox);
		failedVibrationEnable.setChecked(lockScreenSettings.isFailedVibrationEnable());

		pattrenEnable = (CheckBox) findViewById(R.id.pattern_checkBox);
		pattrenEnable.setChecked(lockScreenSettings.isPattrenEnable());

		voiceEnable = (CheckBox) findViewById(R.id.voice_checkBox);
		voiceEnable.setChecked(lockScreenSettings.isVoiceEnable());

		succeedVibrationEnable = (CheckBox) findViewById(R.id.succeed_vibration_checkBox);
		succeedVibrationEnable.setChecked(lockScreenSettings.isSucceedVibrationEnable());

		voiceKeyEnable = (CheckBox) findViewById(R.id.voice_key_checkBox);
		voiceKeyEnable.setChecked(lockScreenSettings.isVoiceKeyEnable());

		wifiEnable = (CheckBox) findViewById(R.id.wifi_checkBox);
		wifiEnable.setChecked(lockScreenSettings.isWifiEnable());

		missedCallsEnable = (CheckBox) findViewById(R.id.missed_calls_checkBox);
		missedCallsEnable.setChecked(lockScreenSettings.isMissedCallsEnable());

		autoLaunchEnable = (CheckBox) findViewById(R.id.auto_launch_checkBox);
		autoLaunchEnable.setChecked(lockScreenSettings.isAutoLaunchEnable());

		remindEnable = (CheckBox) findViewById(R.id.remind_checkBox);
		remindEnable.setChecked(lockScreenSettings.isRemindEnable());

		helpEnable = (CheckBox) findViewById(R.id.help_checkBox);
		helpEnable.setChecked(lockScreenSettings.isHelpEnable());

		standbyTime = (TextView) findViewById(R.id.standby_time);
		standbyTime.setText("" + lockScreenSettings.getStandbyTime());

		// The setting_views layout is the row that opens the scan-count list in onClick.
		scanTime = (LinearLayout) findViewById(R.id.setting_views);
		if (lockScreenSettings.isLockEnable()) {
			enableCheckBoxes();
		} else {
			disableCheckBoxes();
		}
	}

	/**
	 * The lock checkbox is made unclickable too, but the lock_layout row keeps its listener and
	 * onClick handles that row before checking the lock flag, so the lock can still be switched
	 * back on.
	 */
	private void disableCheckBoxes() {

		lockEnable.setClickable(false);
		vibrationEnable.setClickable(false);
		failedVibrationEnable.setClickable(false);
		pattrenEnable.setClickable(false);
		voiceEnable.setClickable(false);
		succeedVibrationEnable.setClickable(false);
		voiceKeyEnable.setClickable(false);
		wifiEnable.setClickable(false);
		missedCallsEnable.setClickable(false);
		autoLaunchEnable.setClickable(false);
		remindEnable.setClickable(false);
		helpEnable.setClickable(false);

		((TextView) findViewById(R.id.settings_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.autolaunch_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.failed_vibration_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.help_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.homescreen_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.missed_calls_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.pattren_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.remind_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.screen_standby_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.sound_volume_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.succeed_vibration_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.time_format_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.vibration_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.voice_key_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.voice_remind_label)).setTextColor(Color.GRAY);
		((TextView) findViewById(R.id.wifi_label)).setTextColor(Color.GRAY);
	}

	private void enableCheckBoxes() {

		lockEnable.setClickable(true);
		vibrationEnable.setClickable(true);
		failedVibrationEnable.setClickable(true);
		pattrenEnable.setClickable(true);
		voiceEnable.setClickable(true);
		succeedVibrationEnable.setClickable(true);
		voiceKeyEnable.setClickable(true);
		wifiEnable.setClickable(true);
		missedCallsEnable.setClickable(true);
		autoLaunchEnable.setClickable(true);
		remindEnable.setClickable(true);
		helpEnable.setClickable(true);
		((TextView) findViewById(R.id.settings_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.autolaunch_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.failed_vibration_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.help_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.homescreen_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.missed_calls_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.pattren_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.remind_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.screen_standby_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.sound_volume_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.succeed_vibration_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.time_format_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.vibration_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.voice_key_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.voice_remind_label)).setTextColor(Color.WHITE);
		((TextView) findViewById(R.id.wifi_label)).setTextColor(Color.WHITE);
	}

	/**
	 * Both each checkbox and its surrounding row use this activity as listener; onClick treats a
	 * tap on either one as the same toggle.
	 */
	private void applyClickListners() {
		lockEnable.setOnClickListener(this);
		vibrationEnable.setOnClickListener(this);
		failedVibrationEnable.setOnClickListener(this);
		pattrenEnable.setOnClickListener(this);
		voiceEnable.setOnClickListener(this);
		succeedVibrationEnable.setOnClickListener(this);
		voiceKeyEnable.setOnClickListener(this);
		wifiEnable.setOnClickListener(this);
		missedCallsEnable.setOnClickListener(this);
		autoLaunchEnable.setOnClickListener(this);
		remindEnable.setOnClickListener(this);
		helpEnable.setOnClickListener(this);

		findViewById(R.id.lock_layout).setOnClickListener(this);
		findViewById(R.id.setting_views).setOnClickListener(this);
		findViewById(R.id.sound_volume).setOnClickListener(this);
		findViewById(R.id.vibration_layout).setOnClickListener(this);
		findViewById(R.id.failed_vibration_layout).setOnClickListener(this);
		findViewById(R.id.succeed_vibration_layout).setOnClickListener(this);
		findViewById(R.id.pattern_layout).setOnClickListener(this);
		findViewById(R.id.voice_layout).setOnClickListener(this);
		findViewById(R.id.screen_layout).setOnClickListener(this);
		findViewById(R.id.timeformat_layout).setOnClickListener(this);
		findViewById(R.id.voice_key_layout).setOnClickListener(this);
		findViewById(R.id.wifi_layout).setOnClickListener(this);
		findViewById(R.id.missed_calls_layout).setOnClickListener(this);
		findViewById(R.id.homescreen_layout).setOnClickListener(this);
		findViewById(R.id.auto_launch_layout).setOnClickListener(this);
		findViewById(R.id.remind_layout).setOnClickListener(this);
		findViewById(R.id.help_layout).setOnClickListener(this);

		scanTime.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The checkbox is set from the old stored value before the setter flips it, so view and
		// storage end up agreeing. For example, stored false gives a checked box and a stored
		// true, overriding the checkbox's own toggle from the tap.
		if (v.getId() == R.id.lock_layout || v.getId() == R.id.lock_checkBox) {
			lockEnable.setChecked(!lockScreenSettings.isLockEnable());
			lockScreenSettings.setLockEnable(!lockScreenSettings.isLockEnable());
			if (lockScreenSettings.isLockEnable()) {
				enableCheckBoxes();
			} else {
				disableCheckBoxes();
			}
		} else if (lockScreenSettings.isLockEnable())

			if (v == vibrationEnable || v.getId() == R.id.vibration_layout) {
				vibrationEnable.setChecked(!lockScreenSettings.isVibrationEnable());
				lockScreenSettings.setVibrationEnable(!lockScreenSettings.isVibrationEnable());
			} else if (v == failedVibrationEnable || v.getId() == R.id.failed_vibration_layout) {
				failedVibrationEnable.setChecked(!lockScreenSettings.isFailedVibrationEnable());
				lockScreenSettings.setFailedVibrationEnable(!lockScreenSettings.isFailedVibrationEnable());
			} else if (v == pattrenEnable || v.getId() == R.id.pattern_layout) {
				pattrenEnable.setChecked(!lockScreenSettings.isPattrenEnable());
				lockScreenSettings.setPattrenEnable(!lockScreenSettings.isPattrenEnable());
			} else if (v == voiceEnable || v.getId() == R.id.voice_layout) {
				voiceEnable.setChecked(!lockScreenSettings.isVoiceEnable());
				lockScreenSettings.setVoiceEnable(!lockScreenSettings.isVoiceEnable());
			} else if (v == succeedVibrationEnable || v.getId() == R.id.succeed_vibration_layout) {
				succeedVibrationEnable.setChecked(!lockScreenSettings.isSucceedVibrationEnable());
				lockScreenSettings.setSucceedVibrationEnable(!lockScreenSettings.isSucceedVibrationEnable());
			} else if (v == voiceKeyEnable || v.getId() == R.id.voice_key_layout) {
				voiceKeyEnable.setChecked(!lockScreenSettings.isVoiceKeyEnable());
				lockScreenSettings.setVoiceKeyEnable(!lockScreenSettings.isVoiceKeyEnable());
			} else if (v == wifiEnable || v.getId() == R.id.wifi_layout) {
				wifiEnable.setChecked(!lockScreenSettings.isWifiEnable());
				lockScreenSettings.setWifiEnable(!lockScreenSettings.isWifiEnable());
			} else if (v == missedCallsEnable || v.getId() == R.id.missed_calls_layout) {
				missedCallsEnable.setChecked(!lockScreenSettings.isMissedCallsEnable());
				lockScreenSettings.setMissedCallsEnable(!lockScreenSettings.isMissedCallsEnable());
			} else if (v == autoLaunchEnable || v.getId() == R.id.auto_launch_layout) {
				autoLaunchEnable.setChecked(!lockScreenSettings.isAutoLaunchEnable());
				lockScreenSettings.setAutoLaunchEnable(!lockScreenSettings.isAutoLaunchEnable());
			} else if (v == remindEnable || v.getId() == R.id.remind_layout) {
				remindEnable.setChecked(!lockScreenSettings.isRemindEnable());
				lockScreenSettings.setRemindEnable(!lockScreenSettings.isRemindEnable());
			} else if (v == helpEnable || v.getId() == R.id.help_layout) {
				helpEnable.setChecked(!lockScreenSettings.isHelpEnable());
				lockScreenSettings.setHelpEnable(!lockScreenSettings.isHelpEnable());
			} else if (v.getId() == R.id.setting_views) {
				showListingDialog("Select number of scan times", scanningTimeArray, "scan");
			} else if (v.getId() == R.id.sound_volume) {
				showListingDialog("Sound Volume", soundVoulme, "volume");
			} else if (v.getId() == R.id.screen_layout) {
				showListingDialog("Screen standby", screenStandBy, "standBy");
			} else if (v.getId() == R.id.timeformat_layout) {
				showListingDialog("Time format", timeFormat, "timeFormat");
			} else if (v.getId() == R.id.homescreen_layout) {
				showEditTextDialog();
			}

	}

	/**
	 * Preselects the item matching the stored value and applies a choice as soon as it is tapped,
	 * with no confirm button. The action string chooses which setting the picked label is written
	 * to.
	 */
	public void showListingDialog(String title, final CharSequence array[], final String action) {

		final int selectedIndex = getPostionrelatedToItem(action, array);

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setSingleChoiceItems(array, selectedIndex, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Picking an item dismisses the dialog through the field. It was assigned before
				// the dialog was shown, so it is never null here.
				scanTimeDialog.dismiss();
				if (action.equals("scan")) {
					int time = Integer.parseInt(String.valueOf(array[which]));
					lockScreenSettings.setScanningTime(time);
				} else if (action.equals("volume")) {
					int volume = Integer.parseInt(String.valueOf(array[which]));
					lockScreenSettings.setSoundVolume(volume);
				} else if (action.equals("standBy")) {

					lockScreenSettings.setStandbyTime(String.valueOf(array[which]));
					standbyTime.setText(lockScreenSettings.getStandbyTime());

					// Writes the system-wide screen timeout, which needs the WRITE_SETTINGS
					// permission; the value comes from the index, not from parsing the label.
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenStandByInts[which]);
				}

				else if (action.equals("timeFormat")) {
					lockScreenSettings.setTimeFormat(String.valueOf(array[which]));
				}

			}
		});

		b.setTitle(title);
		scanTimeDialog = b.create();
		scanTimeDialog.show();
	}

	/**
	 * The slogan is saved trimmed only on OK; Cancel leaves the stored slogan unchanged.
	 */
	public void showEditTextDialog() {

		AlertDialog.Builder editalert = new AlertDialog.Builder(this);
		editalert.setMessage("Homescreen slogan");

		final EditText input = new EditText(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		input.setLayoutParams(lp);
		input.setGravity(Gravity.TOP);
		input.setHeight(120);
		input.setText(lockScreenSettings.getHomeScreenSlogan());
		editalert.setView(input);

		editalert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				lockScreenSettings.setHomeScreenSlogan(input.getText().toString().trim());

			}
		});

		editalert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});
		editalert.show();
	}

	/**
	 * Turns the stored value for the action into the label form and returns the index of the first
	 * equal entry. For example, a stored scan count of 3 matches "3" at index 2. An unknown action
	 * or an unmatched value falls back to 0, so the first item is preselected.
	 */
	private int getPostionrelatedToItem(String action, final CharSequence array[]) {
		int index = 0;
		String itemToBeMatched = null;
		if (action.equals("scan")) {

			itemToBeMatched = "" + lockScreenSettings.getScanningTime();
		} else if (action.equals("volume")) {

			itemToBeMatched = "" + lockScreenSettings.getSoundVolume();
		} else if (action.equals("standBy")) {

			itemToBeMatched = lockScreenSettings.getStandbyTime();
		} else if (action.equals("timeFormat")) {

			itemToBeMatched = "" + lockScreenSettings.getTimeFormat();
		}

		if (itemToBeMatched != null) {
			for (int i = 0; i < array.length; i++) {
				// The entries are String literals, so String.equals against the built string
				// compares their text.
				if (array[i].equals(itemToBeMatched)) {

					return i;
				}
			}
		}

		return index;

	}

	/**
	 * Wraps update() with a progress dialog that is shown on the UI thread before the download and
	 * dismissed after it, whether or not the update succeeded.
	 */
	private class UpdateTask extends AsyncTask<Void, Void, Void> {
		public ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(SettingsActivity.this, "", "Updating...");
		}

		@Override
		protected Void doInBackground(Void... params) {
			update();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			progressDialog.dismiss();
			// update() finishes this screen once the package is downloaded
			if (SettingsActivity.this.isFinishing()) {
				Toast.makeText(getApplicationContext(), "App. Updated Successfully.", Toast.LENGTH_SHORT).show();
			}

		}
	}
}
