/*
 * Adds a lasting pushed flag to a button. setPushed clears the flag on every other push button of
 * the same group in the manager's list and then refreshes the look. While pushed, the button shows
 * tile 1.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.defs.ButtonState;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A button that stays pushed (tile 1). Pushing one un-pushes the others of its group.
 */
public class PushButton extends Button {

	private String mGroup;

	private boolean mPushed;

	public PushButton(EntityManager manager, String name, float x, float y, ITextureRegion region,
			String event, String downEvent, String group) {
		super(manager, name, x, y, region, event, downEvent);
		mGroup = group;
	}

	public String getGroup() {
		return mGroup;
	}

	public boolean isPushed() {
		return mPushed;
	}

	public void setPushed(boolean pushed) {
		mPushed = pushed;
		// Only pushing spreads to the group; un-pushing, or having a null group, affects this
		// button alone.
		if (pushed && mGroup != null) {
			for (PushButton other : mEntityManager.getPushButtons()) {
				if (other != this && mGroup.equals(other.getGroup())) {
					other.setPushed(false);
				}
			}
		}
		updateLook();
	}

	@Override
	protected void updateLook() {
		// This also covers touch release and re-enabling, which call updateLook, so a pushed
		// button keeps tile 1.
		if (mPushed) {
			setState(ButtonState.BUTTON_STATE_DOWN);
		} else {
			super.updateLook();
		}
	}
}
