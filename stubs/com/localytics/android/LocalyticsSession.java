/*
 * Stand-in for the Localytics analytics SDK, which no package registry serves. It keeps the
 * session's events in memory and sends nothing.
 */
package com.localytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalyticsSession {

	public final List<String> events = new ArrayList<String>();
	public boolean open;

	public LocalyticsSession(Context context, String appKey) {
	}

	public void open() {
		open = true;
	}

	public void close() {
		open = false;
	}

	public void upload() {
	}

	public void tagEvent(String event, Map<String, String> attributes) {
		events.add(attributes == null ? event : event + attributes);
	}
}
