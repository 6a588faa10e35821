/*
 * Pools Bucket sprites, creating one up front and more only when the pool runs empty; each uses
 * the first tiled region of the bucket config, starts at (-1000, -1000) and is attached to Layer7
 * once, at creation.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Bucket;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 桶图形Pool
 * 
 */

public class BucketPool extends GenericPool<Bucket> {

	private GameScene mScene;

	public BucketPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected Bucket onAllocatePoolItem() {
		Bucket bucket;
		// get(0) requires the bucket's tiled region list to be non-empty, or allocation throws.
		TiledTextureRegion ttr = WSWAndEngineActivity
				.getResourceManager()
				.getTiledTextureRegion(
						mScene,
						DataManager.getConfigManager().getGameConfig()
								.getBucketConfig().getTiledTextureRegionConfig()
								.get(0).getId());
		bucket = new Bucket(-1000, -1000, ttr);
		mScene.getEntityManager().getEntity("Layer7").getEntity()
				.attachChild(bucket);
		return bucket;
	}
}
