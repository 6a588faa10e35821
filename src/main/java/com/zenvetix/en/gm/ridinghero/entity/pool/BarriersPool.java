package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Barrier;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 障碍物图形Pool
 * 
 */

public class BarriersPool extends GenericPool<Barrier> {

	private GameScene mScene;
	private Integer n;

	/**
	 * n indexes the barrier config lists and picks which barrier graphic every item of this pool
	 * uses.
	 */
	public BarriersPool(GameScene scene, Integer n) {
		mScene = scene;
		// Both fields must be set before batch allocation, which calls onAllocatePoolItem three
		// times.
		this.n = n;
		this.batchAllocatePoolItems(3);
	}

	@Override
	protected Barrier onAllocatePoolItem() {
		Barrier b;
		TiledTextureRegion ttr = null;
		// The tiled region is optional: when the tiled list has n or fewer entries, ttr stays null
		// and Barrier gets null.
		if (DataManager.getConfigManager().getGameConfig().getBarrierConfig()
				.getTiledTextureRegionConfig().size() > n)
			ttr = WSWAndEngineActivity.getResourceManager()
					.getTiledTextureRegion(
							mScene,
							((TiledTextureRegionConfig) DataManager.getConfigManager().getGameConfig()
									.getBarrierConfig()
									.getTiledTextureRegionConfig().get(n))
									.getId());
		// Unlike the tiled list, the plain texture list must have an entry at n, or get(n) throws.
		TextureRegion tr = WSWAndEngineActivity.getResourceManager()
				.getTextureRegion(
						mScene,
						((TextureRegionConfig) DataManager.getConfigManager().getGameConfig()
								.getBarrierConfig().getTextureRegionConfig()
								.get(n)).getId());
		// Created at (-1000, -1000) rather than the origin until it is positioned.
		b = new Barrier(-1000, -1000, tr, ttr, n);
		mScene.getEntityManager().getEntity("Layer5").getEntity()
				.attachChild(b);
		return b;
	}
}
