package com.zenvetix.andengine.defs;

/**
 * The look of a button; the tiles of a tiled button texture are in this order, then the disabled look.
 */
public enum ButtonState {
	BUTTON_STATE_NORMAL,
	BUTTON_STATE_DOWN;
}
