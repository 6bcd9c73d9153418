package com.talsaro.fingerscanlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings.System;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talsaro.fingerscanlock.activities.SettingsActivity;
import com.talsaro.fingerscanlock.bo.Settings;
import com.talsaro.fingerscanlock.utils.InstructionPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestCase {

	// row, checkbox, stored key, default
	private static final Object[][] OPTION_ROWS = {
			{ R.id.vibration_layout, R.id.vibration_checkBox, "VIBRATION_ENABLE", true },
			{ R.id.failed_vibration_layout, R.id.failed_vibration_checkBox, "FAILED_VIBRATION_ENABLE", false },
			{ R.id.succeed_vibration_layout, R.id.succeed_vibration_checkBox, "SUCCEED_VIBRATION_ENABLE", false },
			{ R.id.pattern_layout, R.id.pattern_checkBox, "PATTREN_ENABLE", false },
			{ R.id.voice_layout, R.id.voice_checkBox, "VOICE_ENABLE", false },
			{ R.id.voice_key_layout, R.id.voice_key_checkBox, "VOICE_KEY_ENABLE", false },
			{ R.id.wifi_layout, R.id.wifi_checkBox, "WIFI_ENABLE", true },
			{ R.id.missed_calls_layout, R.id.missed_calls_checkBox, "MISSED_CALLS_ENABLE", true },
			{ R.id.auto_launch_layout, R.id.auto_launch_checkBox, "AUTO_LAUNCH_ENABLE", false },
			{ R.id.remind_layout, R.id.remind_checkBox, "REMIND_ENABLE", true },
			{ R.id.help_layout, R.id.help_checkBox, "HELP_ENABLE", true } };

	private SettingsActivity launch() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private boolean stored(String key, boolean defaultValue) {
		return InstructionPreferences.readBoolean(app, key, defaultValue);
	}

	private AlertDialog pick(SettingsActivity activity, int row, int expectedChecked, int item) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(expectedChecked, dialog.getListView().getCheckedItemPosition());
		shadowOf(dialog).clickOnItem(item);
		return dialog;
	}

	@Test
	public void lockSwitchStopsAndGraysTheOtherRows() {
		SettingsActivity activity = launch();
		CheckBox vibration = activity.findViewById(R.id.vibration_checkBox);
		TextView label = activity.findViewById(R.id.vibration_label);

		activity.findViewById(R.id.lock_layout).performClick();
		assertFalse(stored("LOCK_ENABLE", true));
		assertFalse(((CheckBox) activity.findViewById(R.id.lock_checkBox)).isChecked());
		assertFalse(vibration.isClickable());
		assertEquals(Color.GRAY, label.getCurrentTextColor());
		activity.findViewById(R.id.vibration_layout).performClick();
		activity.findViewById(R.id.setting_views).performClick();
		assertTrue(stored("VIBRATION_ENABLE", true));
		assertEquals(null, ShadowAlertDialog.getLatestDialog());

		activity = launch();
		assertFalse(((CheckBox) activity.findViewById(R.id.lock_checkBox)).isChecked());
		assertEquals(Color.GRAY, ((TextView) activity.findViewById(R.id.wifi_label)).getCurrentTextColor());
		activity.findViewById(R.id.lock_checkBox).performClick();
		assertTrue(stored("LOCK_ENABLE", false));
		assertTrue(((CheckBox) activity.findViewById(R.id.wifi_checkBox)).isClickable());
		assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.wifi_label)).getCurrentTextColor());
	}

	@Test
	public void optionRowsFlipAndStoreTheirSetting() {
		SettingsActivity activity = launch();
		for (Object[] row : OPTION_ROWS) {
			activity.findViewById((Integer) row[0]).performClick();
			boolean flipped = !(Boolean) row[3];
			assertEquals(row[2].toString(), flipped, stored((String) row[2], (Boolean) row[3]));
			assertEquals(flipped, ((CheckBox) activity.findViewById((Integer) row[1])).isChecked());
		}
		activity = launch();
		for (Object[] row : OPTION_ROWS) {
			CheckBox checkBox = activity.findViewById((Integer) row[1]);
			assertEquals(!(Boolean) row[3], checkBox.isChecked());
			checkBox.performClick();
			assertEquals(row[2].toString(), row[3], stored((String) row[2], !(Boolean) row[3]));
			assertEquals(row[3], checkBox.isChecked());
		}
	}

	@Test
	public void pickersOpenOnTheStoredValueAndStoreThePick() {
		SettingsActivity activity = launch();
		assertFalse(pick(activity, R.id.setting_views, 2, 4).isShowing());
		pick(activity, R.id.sound_volume, 4, 9);
		pick(activity, R.id.screen_layout, 3, 0);
		pick(activity, R.id.timeformat_layout, 1, 0);

		Settings settings = Settings.getInstance(app);
		assertEquals(5, settings.getScanningTime());
		assertEquals(10, settings.getSoundVolume());
		assertEquals("5sec", settings.getStandbyTime());
		assertEquals("12 h", settings.getTimeFormat());
		assertEquals("5sec", ((TextView) activity.findViewById(R.id.standby_time)).getText().toString());
		assertEquals(5000, System.getInt(app.getContentResolver(), System.SCREEN_OFF_TIMEOUT, 0));

		pick(launch(), R.id.setting_views, 4, 4);
	}

	@Test
	public void sloganDialogStoresTheTrimmedTextOnOkOnly() {
		SettingsActivity activity = launch();
		activity.findViewById(R.id.homescreen_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals(Settings.getInstance(app).getHomeScreenSlogan(), input.getText().toString());
		input.setText("  Touch to open  ");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Touch to open", InstructionPreferences.readString(app, "HOMESCREEN_SLOGAN", null));

		activity.findViewById(R.id.homescreen_layout).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("other");
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Touch to open", Settings.getInstance(app).getHomeScreenSlogan());
	}
}
