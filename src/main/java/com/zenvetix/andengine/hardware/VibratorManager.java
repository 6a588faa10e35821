/*
 * A static vibration helper: one global switch gates every call, and the system vibrator is
 * fetched from the activity on each call.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Vibration with a master switch (default on). Needs the VIBRATE permission.
 */
public class VibratorManager {
	/**
	 * In milliseconds.
	 */
	private static final long DEFAULT_DURATION = 150;

	private static boolean sEnabled = true;

	public static void enable(boolean pEnable) {
		sEnabled = pEnable;
	}

	public static void vibrate() {
		vibrate(DEFAULT_DURATION);
	}

	public static void vibrate(long pMilliseconds) {
		if (!sEnabled) {
			return;
		}
		Vibrator vibrator = (Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		// A null service means no vibrator, and the call does nothing.
		if (vibrator != null) {
			vibrator.vibrate(pMilliseconds);
		}
	}
}
