// Stand-in for AndEngine's DurationEntityModifier: applies values linearly over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	/** The start values are set before the listener hears of the start. */
	@Override
	protected void onModifierStarted(final IEntity pItem) {
		this.onSetValues(pItem, 0);
		super.onModifierStarted(pItem);
	}

	/** At the end: the end values and onModifierFinished. */
	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsUsed = this.mSecondsElapsed + pSecondsElapsed < this.mDuration ? pSecondsElapsed : Math.max(this.mDuration - this.mSecondsElapsed, 0);
		this.mSecondsElapsed += secondsUsed;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.onSetValues(pItem, 1);
			this.onModifierFinished(pItem);
		} else {
			this.onSetValues(pItem, this.mSecondsElapsed / this.mDuration);
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	protected abstract void onSetValues(final IEntity pItem, final float pPercentageDone);

	protected static float span(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
