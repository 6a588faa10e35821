package com.zenvetix.andengine.time;

/**
 * A stopwatch on framework time, made by TimeManager. It counts only while neither it nor the
 * TimeManager is paused.
 */
public class Timer {
	private float mTime = 0;
	private boolean mPaused = false;
	boolean mDestroyed = false;

	Timer() {
	}

	public float getTimeSecond() {
		return mTime;
	}

	public void pause() {
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
	}

	boolean isPaused() {
		return mPaused;
	}

	// Called by TimeManager once per engine tick while time runs.
	void onUpdate(float pSecondsElapsed) {
		if (!mPaused) {
			mTime += pSecondsElapsed;
		}
	}
}
