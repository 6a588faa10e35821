/*
 * Counts time like its base Timer and, while unpaused, calls the listener once the total reaches
 * the interval, keeping any overshoot; TimeManager creates it and calls onUpdate.
 */
package com.zenvetix.andengine.time;

/**
 * Calls its listener every interval, starting one interval after creation, until destroyed.
 */
public class IntervalTimer extends Timer {
	private final float mInterval;
	private final IntervalTimerListener mListener;
	private float mElapsed = 0;

	IntervalTimer(float pInterval, IntervalTimerListener pListener) {
		mInterval = pInterval;
		mListener = pListener;
	}

	@Override
	void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (isPaused()) {
			return;
		}
		mElapsed += pSecondsElapsed;
		if (mElapsed >= mInterval) {
			// Subtracting keeps the remainder: with interval 1 and ticks of 0.6, the total reaches
			// 1.2, fires, and 0.2 carries over.
			mElapsed -= mInterval;
			mListener.onTick(this);
		}
	}

	public static interface IntervalTimerListener {
		public void onTick(IntervalTimer pTimer);
	}
}
