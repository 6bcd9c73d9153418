/*
 * Stand-in for Google Analytics v3 for Android, which no registry here serves.
 * It has only the members this app calls; it sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {
	Tracker(String trackingId) {
	}

	/**
	 * Ignored here; the library keeps the field for later hits.
	 */
	public void set(String key, String value) {
	}

	/** There is no analytics service here: the hit goes nowhere. */
	public void send(Map<String, String> params) {
	}
}
