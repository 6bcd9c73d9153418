/*
 * Reacts to screen and boot broadcasts, but only while the lock is enabled in Settings. Screen-off
 * records the state, and screen-on opens ScanActivity. Boot completion also opens it when
 * auto-launch is enabled.
 */
package com.talsaro.fingerscanlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsaro.fingerscanlock.activities.ScanActivity;
import com.talsaro.fingerscanlock.bo.Settings;

public class lockScreenReeiver extends BroadcastReceiver {

	/**
	 * A shared static flag: false after screen-off and true after screen-on. It stays unchanged
	 * while the lock is disabled.
	 */
	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		// check if app is enabled
		if (Settings.getInstance(context).isLockEnable()) {

			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				wasScreenOn = false;
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

				wasScreenOn = true;

				Intent i = new Intent(context, ScanActivity.class);
				// Needed because the activity is started from a receiver context rather than from
				// an activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} else if (intent.getAction()
					.equals(Intent.ACTION_BOOT_COMPLETED)) {
				if (Settings.getInstance(context).isAutoLaunchEnable()) {
					Intent i = new Intent(context, ScanActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
			}
		}
	}
}
