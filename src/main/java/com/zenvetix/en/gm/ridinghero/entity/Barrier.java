package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Obstacle on the track: type 0 barrier, 1 stone, 2 hole (the index of its pool). Records whether
 * it was already handled.
 */
public class Barrier extends Sprite {

	private boolean mPassed = false;
	private TiledTextureRegion mTiledTextureRegion;
	private int mType;

	/**
	 * pTileTextureRegion is the debris animation when the flight smashes it; null for none.
	 */
	public Barrier(float pX, float pY, TextureRegion pTextureRegion, TiledTextureRegion pTileTextureRegion,
			int pType) {
		super(pX, pY, pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

		this.mTiledTextureRegion = pTileTextureRegion;
		this.mType = pType;
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return mTiledTextureRegion;
	}

	public int getType() {
		return mType;
	}

	public void setPassed() {
		mPassed = true;
	}

	/**
	 * Clears the flag when the barrier is taken from its pool again.
	 */
	public void noPassed() {
		mPassed = false;
	}

	public boolean passed() {
		return mPassed;
	}

}
