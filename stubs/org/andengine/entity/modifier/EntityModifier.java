// Stand-in for AndEngine's EntityModifier: a listener (or none), the started and finished flags.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final IEntityModifierListener mModifierListener;
	private boolean mStarted;
	private boolean mFinished;

	public EntityModifier(final IEntityModifierListener pEntityModifierListener) {
		this.mModifierListener = pEntityModifierListener;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	/** Nothing once finished; onModifierStarted before the first step. */
	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
		return this.onManagedUpdate(pSecondsElapsed, pItem);
	}

	protected abstract float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem);

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
		if (this.mModifierListener != null) {
			this.mModifierListener.onModifierStarted(this, pItem);
		}
	}

	/** Marks the modifier finished and tells the listener. */
	protected void onModifierFinished(final IEntity pItem) {
		this.mFinished = true;
		if (this.mModifierListener != null) {
			this.mModifierListener.onModifierFinished(this, pItem);
		}
	}
}
