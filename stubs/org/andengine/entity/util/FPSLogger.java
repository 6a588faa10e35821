// Stand-in for AndEngine's FPSLogger: counts ticks over a 5 s window and logs nothing.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private static final float AVERAGE_DURATION = 5;

	private float mSecondsElapsed;
	private int mFrames;

	/** Frames per second in the current window; NaN before the first tick. */
	public float getFPS() {
		return this.mFrames / this.mSecondsElapsed;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mSecondsElapsed >= AVERAGE_DURATION) {
			this.mSecondsElapsed = 0;
			this.mFrames = 0;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		this.mFrames++;
	}
}
