package com.talsaro.fingerscanlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talsaro.fingerscanlock.activities.ScanActivity;
import com.talsaro.fingerscanlock.bo.MyService;
import com.talsaro.fingerscanlock.bo.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockReceiverTest extends AppTestCase {

	private Intent broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void runningServiceLocksOnScreenOnWhileTheLockIsOn() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();

		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
		assertFalse(lockScreenReeiver.wasScreenOn);
		Intent lock = broadcast(Intent.ACTION_SCREEN_ON);
		assertTrue(lockScreenReeiver.wasScreenOn);
		assertEquals(ScanActivity.class.getName(), lock.getComponent().getClassName());
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		Settings.getInstance(app).setLockEnable(false);
		assertNull(broadcast(Intent.ACTION_SCREEN_ON));

		Settings.getInstance(app).setLockEnable(true);
		service.destroy();
		assertNull(broadcast(Intent.ACTION_SCREEN_ON));
	}

	@Test
	public void bootLocksOnlyWithAutoLaunch() {
		assertNull(broadcast(Intent.ACTION_BOOT_COMPLETED));
		Settings.getInstance(app).setAutoLaunchEnable(true);
		assertEquals(ScanActivity.class.getName(),
				broadcast(Intent.ACTION_BOOT_COMPLETED).getComponent().getClassName());
	}
}
