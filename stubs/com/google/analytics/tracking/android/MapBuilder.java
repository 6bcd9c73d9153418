/*
 * Stand-in for Google Analytics v3 for Android, which no registry here serves.
 * It has only the members this app calls; it sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createException(String description, Boolean fatal) {
		MapBuilder builder = new MapBuilder();
		builder.map.put(Fields.HIT_TYPE, "exception");
		builder.map.put(Fields.EX_DESCRIPTION, description);
		// A null fatal throws NullPointerException here, unlike the library's builder.
		builder.map.put(Fields.EX_FATAL, fatal ? "1" : "0");
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
