// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together; finishes with the longest.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * No check for an empty list, unlike AndEngine, which throws IllegalArgumentException. In this
	 * stub an empty list finishes on its first update.
	 */
	public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener, final IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		this.mModifiers = pEntityModifiers;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (final IEntityModifier entityModifier : this.mModifiers) {
			duration = Math.max(duration, entityModifier.getDuration());
		}
		return duration;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		boolean allFinished = true;
		for (final IEntityModifier entityModifier : this.mModifiers) {
			if (!entityModifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
				allFinished &= entityModifier.isFinished();
			}
		}
		if (!allFinished) {
			return pSecondsElapsed;
		}
		this.onModifierFinished(pItem);
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier entityModifier : this.mModifiers) {
			entityModifier.reset();
		}
	}
}
