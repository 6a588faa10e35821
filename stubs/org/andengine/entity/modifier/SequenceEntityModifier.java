// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	/**
	 * Takes no sub-sequence listener and does not reject an empty list, unlike AndEngine, whose
	 * constructor throws IllegalArgumentException for an empty list.
	 */
	public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		this.mSubSequenceModifiers = pEntityModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier entityModifier : this.mSubSequenceModifiers) {
			duration += entityModifier.getDuration();
		}
		return duration;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsRemaining = pSecondsElapsed;
		do {
			final IEntityModifier current = this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex];
			secondsRemaining -= current.onUpdate(secondsRemaining, pItem);
			if (!current.isFinished()) {
				break;
			}
			if (++this.mCurrentSubSequenceModifierIndex == this.mSubSequenceModifiers.length) {
				this.onModifierFinished(pItem);
			}
		} while (!this.isFinished() && secondsRemaining > 0);
		return pSecondsElapsed - secondsRemaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentSubSequenceModifierIndex = 0;
		for (final IEntityModifier entityModifier : this.mSubSequenceModifiers) {
			entityModifier.reset();
		}
	}
}
