package com.talsaro.fingerscanlock.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Globals {
	private static Context context;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// the update server's folder; the system property points it elsewhere
	public static String getUpdateServer() {
		return System.getProperty("fingerscanlock.updateServer",
				"http://203.0.113.10/app_platform/app_updates/fingerscanner/");
	}

	public static int getVersion(Context con) {
		context = con;
		return InstructionPreferences.readInteger(context, "VERSION", 1);
	}

	public static void setVersion(int version) {
		InstructionPreferences.writeInteger(context, "VERSION", version);
	}
}
