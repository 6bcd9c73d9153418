/*
 * Stand-in for Google Analytics v3 for Android, which no registry here serves.
 * It has only the members this app calls; it sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

public class Logger {
	public enum LogLevel {
		INFO
	}

	/** The stand-in logs nothing, at any level. */
	public void setLogLevel(LogLevel logLevel) {
	}
}
