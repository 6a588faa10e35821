// Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Loops forever only, unlike AndEngine's class, which also takes a loop count and a loop listener.
 */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(null);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float getDuration() {
		return Float.POSITIVE_INFINITY;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsRemaining = pSecondsElapsed;
		do {
			final float secondsUsed = this.mEntityModifier.onUpdate(secondsRemaining, pItem);
			secondsRemaining -= secondsUsed;
			if (!this.mEntityModifier.isFinished()) {
				break;
			}
			this.mEntityModifier.reset();
			if (secondsUsed <= 0) {
				break;
			}
		} while (secondsRemaining > 0);
		return pSecondsElapsed - secondsRemaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mEntityModifier.reset();
	}
}
