package com.zenvetix.andengine.audio;

/**
 * The master switch of sounds and music. Disabled, nothing plays and the playing music stops.
 */
public class AudioManager {
	private static boolean sEnabled = true;

	public static void enable(boolean pEnable) {
		sEnabled = pEnable;
		if (!pEnable) {
			MusicManager.stopAll();
		}
	}

	public static boolean isEnabled() {
		return sEnabled;
	}
}
