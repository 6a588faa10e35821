// Stand-in for AndEngine's DurationEntityModifier: applies values linearly over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	/** First call: the start values and onModifierStarted; at the end: the end values and onModifierFinished. */
	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetInitialValues(pItem);
			this.onModifierStarted(pItem);
		}
		final float secondsUsed = this.mSecondsElapsed + pSecondsElapsed < this.mDuration ? pSecondsElapsed : Math.max(this.mDuration - this.mSecondsElapsed, 0);
		this.mSecondsElapsed += secondsUsed;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValues(pItem, 1);
			this.onModifierFinished(pItem);
		} else {
			this.onSetValues(pItem, this.mSecondsElapsed / this.mDuration);
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
	}

	protected void onSetInitialValues(final IEntity pItem) {
		this.onSetValues(pItem, 0);
	}

	protected abstract void onSetValues(final IEntity pItem, final float pPercentageDone);

	protected static float span(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
