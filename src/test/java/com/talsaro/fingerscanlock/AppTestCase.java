package com.talsaro.fingerscanlock;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.CallLog;

import com.talsaro.fingerscanlock.activities.ScanActivity;
import com.talsaro.fingerscanlock.bo.Settings;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;

import static org.robolectric.Shadows.shadowOf;

/** bo.Settings keeps the first Context it gets: each test starts it on its own Application. */
public abstract class AppTestCase {
	protected Application app;
	protected ActivityController<ScanActivity> lockScreen;

	@Before
	public void resetSettings() throws Exception {
		java.lang.reflect.Field field = Settings.class.getDeclaredField("settings");
		field.setAccessible(true);
		field.set(null, null);
		app = RuntimeEnvironment.getApplication();
	}

	/** The lock screen, on a device whose battery and call log of new missed calls the test gives. */
	protected ScanActivity launchLockScreen(int batteryPercent, int newMissedCalls) {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, batteryPercent).putExtra(BatteryManager.EXTRA_SCALE, 100));
		RoboCursor calls = new RoboCursor();
		calls.setColumnNames(java.util.Arrays.asList(CallLog.Calls.CACHED_NAME,
				CallLog.Calls.CACHED_NUMBER_LABEL, CallLog.Calls.TYPE));
		Object[][] rows = new Object[newMissedCalls][];
		for (int i = 0; i < newMissedCalls; i++) {
			rows[i] = new Object[] { "caller " + i, "", CallLog.Calls.MISSED_TYPE };
		}
		calls.setResults(rows);
		shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
		lockScreen = Robolectric.buildActivity(ScanActivity.class).setup();
		return lockScreen.get();
	}
}
