/*
 * A coin sprite whose frames stay still until roll() starts an endless animation at 100 ms per
 * frame; constructing it does not animate it.
 */
package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Coin to pick up.
 */
public class Gold extends AnimatedSprite {

	public Gold(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	/**
	 * Starts the looping spin.
	 */
	public void roll() {
		animate(100);
	}

}
