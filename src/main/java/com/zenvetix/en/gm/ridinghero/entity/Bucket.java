package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Rolling bucket: the knight must jump it. Records whether it was already handled.
 */
public class Bucket extends AnimatedSprite {

	private boolean mPassed = false;

	/**
	 * Starts rolling at once; nobody else animates it.
	 */
	public Bucket(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

		animate(100);
	}

	public void setPassed() {
		mPassed = true;
	}

	/**
	 * Clears the flag when the bucket is taken from its pool again.
	 */
	public void noPassed() {
		mPassed = false;
	}

	public boolean passed() {
		return mPassed;
	}

}
