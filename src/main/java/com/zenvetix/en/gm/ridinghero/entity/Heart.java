package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Heart to pick up: one hp back, up to 3.
 */
public class Heart extends AnimatedSprite {

	public Heart(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

}
