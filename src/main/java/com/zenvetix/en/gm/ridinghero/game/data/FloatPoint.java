package com.zenvetix.en.gm.ridinghero.game.data;

/**
 * A screen position with float coordinates.
 */
public class FloatPoint {
	private float mX;
	private float mY;

	public FloatPoint(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
