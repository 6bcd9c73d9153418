/*
 * Starts ACRA crash reporting and then TestFlight each time the process starts, before any
 * activity or receiver runs.
 */
package com.talsaro.fingerscanlock;

import android.app.Application;

import com.testflightapp.lib.TestFlight;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "",
formUri = "http://203.0.113.10/app_crash_reports/finger_scan/report.php")
public class MyApplication extends Application {

	@Override
	public void onCreate() {
		// The following line triggers the initialization of ACRA
		ACRA.init(this);
		// A fingerscanlock.crashReportUri system property overrides the annotation's report URI;
		// without it the annotation value stays.
		ACRA.getConfig().setFormUri(System.getProperty("fingerscanlock.crashReportUri", ACRA.getConfig().formUri()));
		// TestFlight
		TestFlight.takeOff(this, "YOUR_TESTFLIGHT_APP_TOKEN");
	}
}
