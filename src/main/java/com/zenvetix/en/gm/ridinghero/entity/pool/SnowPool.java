/*
 * Pools snow sprites of one type per pool, creating ten at construction; the type picks the
 * texture, and every sprite, whatever its type, is attached to Layer7 when made.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 雪图形Pool
 * 
 */

public class SnowPool extends GenericPool<Sprite> {

	private GameScene mScene;
	/**
	 * Set once in the constructor and read on every allocation.
	 */
	private String type;

	public SnowPool(GameScene scene, String type) {
		mScene = scene;
		this.type = type;
		this.batchAllocatePoolItems(10);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		TextureRegion region = null;
		// Each type maps to the texture of the same name; any other type leaves region null.
		if ("snow1".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "snow1");
		else if ("snow2".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "snow2");
		else if ("snow3".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "snow3");
		else if ("snow4".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "snow4");
		Sprite sprite = new Sprite(-1000, -1000, region, WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		// Unlike RainPool, this leaves updates enabled and attaches every type, so a sprite built
		// with a null region is still added to the layer.
		mScene.getEntityManager().getEntity("Layer7").getEntity()
				.attachChild(sprite);
		return sprite;
	}
}
