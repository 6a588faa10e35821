/*
 * Pools Wine sprites that use the "wine" texture, creating one at construction and attaching each
 * to Layer7 as it is made.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.entity.Wine;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 酒坛子图形Pool
 * 
 */

public class WinePool extends GenericPool<Wine> {

	private GameScene mScene;

	public WinePool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected Wine onAllocatePoolItem() {
		Wine wine;
		TextureRegion tr = WSWAndEngineActivity.getResourceManager()
				.getTextureRegion(mScene, "wine");
		// Uses the constructor without a tiled region, so these wines return null from
		// getTiledTextureRegion.
		wine = new Wine(-1000, -1000, tr);
		mScene.getEntityManager().getEntity("Layer7").getEntity()
				.attachChild(wine);
		return wine;
	}
}
