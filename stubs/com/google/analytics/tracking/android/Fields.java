/*
 * Stand-in for Google Analytics v3 for Android, which no registry here serves.
 * It has only the members this app calls; it sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

public class Fields {
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
	public static final String EX_DESCRIPTION = "&exd";
	public static final String EX_FATAL = "&exf";
}
