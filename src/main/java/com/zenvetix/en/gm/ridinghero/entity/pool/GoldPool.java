/*
 * Pools Gold sprites, allocating ten at construction; each uses the first tiled region of the gold
 * config, starts at (-1000, -1000) with updates ignored, and is attached to Layer7.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Gold;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 金币图形Pool
 * 
 */

public class GoldPool extends GenericPool<Gold> {

	private GameScene mScene;

	public GoldPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(10);
	}

	@Override
	protected Gold onAllocatePoolItem() {
		Gold gold;
		TiledTextureRegion ttr = WSWAndEngineActivity
				.getResourceManager()
				.getTiledTextureRegion(
						mScene,
						DataManager.getConfigManager().getGameConfig()
								.getGoldConfig().getTiledTextureRegionConfig()
								.get(0).getId());
		gold = new Gold(-1000, -1000, ttr);
		// With updates ignored, the sprite's own update handlers and modifiers do not run until a
		// caller calls setIgnoreUpdate(false).
		gold.setIgnoreUpdate(true);
		mScene.getEntityManager().getEntity("Layer7").getEntity()
				.attachChild(gold);
		return gold;
	}
}
