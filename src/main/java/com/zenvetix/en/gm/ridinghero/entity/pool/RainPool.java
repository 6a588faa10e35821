/*
 * Pools rain sprites of one type per pool, creating ten at construction; the type string selects
 * the texture, updates are ignored, and the pool attaches only ground-type sprites, to Layer4.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 雨图形Pool
 * 
 */

public class RainPool extends GenericPool<Sprite> {

	private GameScene mScene;
	/**
	 * Fixed for the pool's lifetime; it is compared with equals, so its case must match exactly.
	 */
	private String type;

	public RainPool(GameScene scene, String type) {
		mScene = scene;
		this.type = type;
		this.batchAllocatePoolItems(10);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		TextureRegion region = null;
		// Any type other than the four listed leaves region null, and the Sprite is built with a
		// null region.
		if ("thick".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "rain_thick");
		else if ("long".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "rain_long");
		else if ("normal".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "rain_normal");
		else if ("ground".equals(type))
			region = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					mScene, "rain_ground");
		Sprite sprite = new Sprite(-1000, -1000, region, WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		// Keeps each sprite inert until a caller re-enables updates.
		sprite.setIgnoreUpdate(true);
		// Sprites of the other types come back from this pool with no parent and are not drawn
		// until something attaches them.
		if("ground".equals(type))
			mScene.getEntityManager().getEntity("Layer4").getEntity()
					.attachChild(sprite);
		return sprite;
	}
}
