package com.zenvetix.en.gm.ridinghero.game.entity;

import org.andengine.entity.sprite.Sprite;

/**
 * One scrolling background layer: two 1024 px halves side by side and the layer's parallax factor.
 */
public class BackGroundSprite {
	private Sprite mBg_a;
	private Sprite mBg_b;
	private Float mSpeed = 1f;

	public Sprite getBg_a() {
		return mBg_a;
	}

	public void setBg_a(Sprite bg_a) {
		mBg_a = bg_a;
	}

	public Sprite getBg_b() {
		return mBg_b;
	}

	public void setBg_b(Sprite bg_b) {
		mBg_b = bg_b;
	}

	public Float getSpeed() {
		return mSpeed;
	}

	public void setSpeed(Float speed) {
		mSpeed = speed;
	}
}
