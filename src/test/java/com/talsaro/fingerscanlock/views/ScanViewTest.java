package com.talsaro.fingerscanlock.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.talsaro.fingerscanlock.AppTestCase;
import com.talsaro.fingerscanlock.R;
import com.talsaro.fingerscanlock.activities.ScanActivity;
import com.talsaro.fingerscanlock.bo.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Robolectric draws nothing by itself: the test draws each frame as the renderer would. */
@RunWith(RobolectricTestRunner.class)
public class ScanViewTest extends AppTestCase {
	private Settings settings;
	private ScanActivity activity;
	private ScanView view;
	private Canvas canvas;

	@Before
	public void settings() {
		settings = Settings.getInstance(app);
	}

	private void open() {
		activity = launchLockScreen(50, 0);
		view = activity.findViewById(R.id.scanView);
		canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		view.draw(canvas);
	}

	private String frame(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		shadowOf(canvas).resetCanvasHistory();
		view.draw(canvas);
		return shadowOf(canvas).getDescription();
	}

	private void touch(int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.fingerRect.centerX(),
				view.fingerRect.centerY(), 0));
	}

	private long vibrated() {
		return shadowOf(activity.getSystemService(android.os.Vibrator.class)).getMilliseconds();
	}

	private ShadowSoundPool sounds() {
		return shadowOf(view.soundPool);
	}

	@Test
	public void releaseAfterTheStoredScansOpensTheShuttersAndCloses() {
		settings.setScanningTime(2);
		settings.setVoiceEnable(true);
		settings.setSucceedVibrationEnable(true);
		settings.setSoundVolume(7);
		open();
		touch(MotionEvent.ACTION_DOWN);
		for (int i = 0; i < 50 && view.currentScanCount < settings.getScanningTime() - 1; i++) {
			frame(100);
		}
		touch(MotionEvent.ACTION_UP);

		assertEquals(ScanView.Mode.SUCCESS, view.mode);
		assertEquals(500, vibrated());
		assertEquals(0.7f, sounds().getResourcePlaybacks(R.raw.access_granted).get(0).leftVolume, 0.001f);
		assertTrue(sounds().wasResourcePlayed(R.raw.maximise));
		assertTrue(frame(25).contains("drawable/finger_success"));
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			frame(25);
		}
		assertTrue(activity.isFinishing());
		lockScreen.pause().stop().destroy();
		assertFalse(view.handler.hasCallbacks(view.updateRunnable));
	}

	@Test
	public void earlyReleaseIsDeniedWithReminderSoundAndVibrationAsSet() {
		open();
		touch(MotionEvent.ACTION_DOWN);
		touch(MotionEvent.ACTION_UP);
		assertEquals(ScanView.Mode.DENIED, view.mode);
		assertTrue(frame(25).contains("drawable/finger_denied"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("release after 3 scans"));
		assertFalse(sounds().wasResourcePlayed(R.raw.access_denied));
		assertEquals(0, vibrated());

		settings.setRemindEnable(false);
		settings.setVoiceEnable(true);
		settings.setFailedVibrationEnable(true);
		touch(MotionEvent.ACTION_DOWN);
		touch(MotionEvent.ACTION_UP);
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(sounds().wasResourcePlayed(R.raw.access_denied));
		assertEquals(800, vibrated());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void scanFramesShowThePatternAndVibrateOnlyAsSet() {
		settings.setVibrationEnable(false);
		open();
		touch(MotionEvent.ACTION_DOWN);
		assertFalse(frame(100).contains("drawable/center_"));
		assertEquals(0, vibrated());
		touch(MotionEvent.ACTION_UP);

		settings.setVibrationEnable(true);
		settings.setPattrenEnable(true);
		touch(MotionEvent.ACTION_DOWN);
		assertTrue(frame(100).contains("drawable/center_1"));
		assertEquals(300, vibrated());
	}
}
