/*
 * Stand-in for the TestFlight SDK, which no registry here serves.
 * It has only the member this app calls; it reaches no server.
 */
package com.testflightapp.lib;

import android.app.Application;

public class TestFlight {
	public static void takeOff(Application application, String appToken) {
	}
}
