/*
 * Ends a tutorial round after a fixed time. start() creates a progress timer, and update() calls
 * stop() once more than sRoundTime (30) seconds have passed on it. pause() and resume() pass
 * through to whichever timers exist.
 */
package com.zenvetix.en.gm.ridinghero.game.spawner;

import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;

public class TutorialSpawner extends BaseSpawner {

	private Timer mProgressTimer;
	private IntervalTimer mTimer;
	private static Float sRoundTime = 30f;

	public TutorialSpawner(SpawnerListener pSpawnerListener) {
		super(pSpawnerListener);
	}

	@Override
	public void start() {
		mProgressTimer = TimeManager.createTimer();
	}

	@Override
	public void update(final float secondsElapsed) {
		if (mProgressTimer != null) {
			if (mProgressTimer.getTimeSecond() > sRoundTime) {
				stop();
			}
		}
	}

	@Override
	public void pause() {
		if (mTimer != null) {
			mTimer.pause();
		}
		if (mProgressTimer != null) {
			mProgressTimer.pause();
		}
	}

	@Override
	public void resume() {
		if (mTimer != null) {
			mTimer.resume();
		}
		if (mProgressTimer != null) {
			mProgressTimer.resume();
		}
	}

	@Override
	public void stop() {
		// The null check means only the first stop() after a start() destroys the timers and calls
		// clear(); later calls do nothing.
		if (mProgressTimer != null) {
			TimeManager.destroyTimer(mProgressTimer);
			mProgressTimer = null;
			TimeManager.destroyTimer(mTimer);
			mTimer = null;

			clear();
		}
	}
}
