package com.zenvetix.andengine.time;

import java.util.ArrayList;

/**
 * Keeps the framework timers. WSWAndEngineActivity ticks it from an engine update handler, so the
 * callbacks run on the update thread. pause() freezes the timers only, never the engine.
 */
public class TimeManager {
	private static final ArrayList<Timer> sTimers = new ArrayList<Timer>();
	private static boolean sPaused = false;

	public static Timer createTimer() {
		Timer timer = new Timer();
		sTimers.add(timer);
		return timer;
	}

	public static IntervalTimer createIntervalTimer(float pSeconds, IntervalTimer.IntervalTimerListener pListener) {
		IntervalTimer timer = new IntervalTimer(pSeconds, pListener);
		sTimers.add(timer);
		return timer;
	}

	// Takes null and timers already destroyed; a destroyed timer never ticks again, not even
	// later in the current tick.
	public static void destroyTimer(Timer pTimer) {
		if (pTimer != null) {
			pTimer.mDestroyed = true;
			sTimers.remove(pTimer);
		}
	}

	public static void pause() {
		sPaused = true;
	}

	public static void resume() {
		sPaused = false;
	}

	// Drops every timer and unpauses; run when the activity creates its resources.
	public static void reset() {
		for (Timer timer : sTimers) {
			timer.mDestroyed = true;
		}
		sTimers.clear();
		sPaused = false;
	}

	public static void onUpdate(float pSecondsElapsed) {
		if (sPaused) {
			return;
		}
		// A copy: listeners create and destroy timers while it runs.
		for (Timer timer : new ArrayList<Timer>(sTimers)) {
			if (!timer.mDestroyed) {
				timer.onUpdate(pSecondsElapsed);
			}
		}
	}
}
