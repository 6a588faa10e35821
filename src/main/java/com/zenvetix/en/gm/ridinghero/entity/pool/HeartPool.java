/*
 * Pools Heart sprites, creating one up front and more only when the pool runs empty; each takes
 * the first tiled region of the heart config, starts at (-1000, -1000) and is attached to Layer7
 * when made.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Heart;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 心图形Pool
 * 
 */

public class HeartPool extends GenericPool<Heart> {

	private GameScene mScene;

	public HeartPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected Heart onAllocatePoolItem() {
		Heart heart;
		// get(0) needs at least one tiled region configured for hearts, or allocation throws.
		TiledTextureRegion ttr = WSWAndEngineActivity
				.getResourceManager()
				.getTiledTextureRegion(
						mScene,
						DataManager.getConfigManager().getGameConfig()
								.getHeartConfig().getTiledTextureRegionConfig()
								.get(0).getId());
		heart = new Heart(-1000, -1000, ttr);
		mScene.getEntityManager().getEntity("Layer7").getEntity()
				.attachChild(heart);
		return heart;
	}
}
