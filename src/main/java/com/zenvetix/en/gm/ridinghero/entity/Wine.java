/*
 * A sprite for a wine jar that holds a one-way passed flag and, optionally, a tiled texture region
 * alongside its main texture.
 */
package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 酒坛(记录是否已经过)
 */
public class Wine extends Sprite {

	/**
	 * Only setPassed changes it, to true; nothing resets it, so a recycled instance keeps it set.
	 */
	private boolean mPassed = false;
	private TiledTextureRegion mTiledTextureRegion;

	public Wine(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}
	
	public Wine(float pX, float pY, TextureRegion pTextureRegion, TiledTextureRegion pTileTextureRegion) {
		super(pX, pY, pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		this.mTiledTextureRegion = pTileTextureRegion;
	}
	
	/**
	 * Returns null for objects made with the three-argument constructor.
	 */
	public TiledTextureRegion getTiledTextureRegion() {
		return mTiledTextureRegion;
	}
	
	public void setPassed() {
		mPassed = true;
	}
	
	public boolean passed() {
		return mPassed;
	}

}
