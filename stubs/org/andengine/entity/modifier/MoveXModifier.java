// Stand-in for AndEngine's MoveXModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		// Linear only, unlike AndEngine's MoveXModifier, which also accepts an ease function.
		pItem.setPosition(span(this.mFromX, this.mToX, pPercentageDone), pItem.getY());
	}
}
