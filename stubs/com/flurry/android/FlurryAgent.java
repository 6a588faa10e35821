// Stand-in for the Flurry Analytics SDK: keeps the session in memory and only logs the events, sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static boolean sSessionActive = false;
	private static String sUserId = null;

	public static void onStartSession(Context pContext, String pAppId) {
		sSessionActive = true;
		Log.d("FlurryAgent", "session start " + pAppId);
	}

	public static void onEndSession(Context pContext) {
		sSessionActive = false;
		Log.d("FlurryAgent", "session end");
	}

	public static void setUserId(String pUserId) {
		sUserId = pUserId;
	}

	/**
	 * Returns one fixed string in this stub, unlike Flurry, which gives an identifier for the
	 * device.
	 */
	public static String getPhoneId() {
		return "stand-in-phone-id";
	}

	public static void logEvent(String pEvent) {
		Log.d("FlurryAgent", pEvent);
	}

	static void startSession(FlurryAgent pAgent, Context pContext) {
	}

	public static boolean isSessionActive() {
		return sSessionActive;
	}

	public static String getUserId() {
		return sUserId;
	}
}
