package com.talsaro.fingerscanlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsaro.fingerscanlock.bo.MyService;
import com.talsaro.fingerscanlock.utils.InstructionPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does: MyApplication, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

	@Test
	public void launcherShowsStoredSettingsAndStartsMyService() throws Exception {
		assertTrue(app instanceof MyApplication);
		InstructionPreferences.writeBoolean(app, "VIBRATION_ENABLE", false);
		InstructionPreferences.writeString(app, "STANDBY_TIME", "1min");

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(((CheckBox) activity.findViewById(R.id.lock_checkBox)).isChecked());
		assertFalse(((CheckBox) activity.findViewById(R.id.vibration_checkBox)).isChecked());
		assertEquals("1min", ((TextView) activity.findViewById(R.id.standby_time)).getText().toString());
		assertEquals(MyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
