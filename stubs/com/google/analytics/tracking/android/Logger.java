/*
 * Stand-in for Google Analytics v3 for Android, which no registry here serves.
 * It has only the members this app calls; it sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

public class Logger {
	public enum LogLevel {
		INFO
	}

	private LogLevel logLevel = LogLevel.INFO;

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}
}
