package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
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
	private Integer mType;

	/**
	 * type (0 barrier, 1 stone, 2 hole) indexes the barrier config lists and picks which barrier
	 * graphic every item of this pool uses.
	 */
	public BarriersPool(GameScene scene, Integer type) {
		mScene = scene;
		// Both fields must be set before batch allocation, which calls onAllocatePoolItem three
		// times.
		mType = type;
		this.batchAllocatePoolItems(3);
	}

	@Override
	protected Barrier onAllocatePoolItem() {
		Barrier barrier;
		TiledTextureRegion ttr = null;
		// The tiled region is optional: when the tiled list has mType or fewer entries, ttr stays
		// null and Barrier gets null.
		if (DataManager.getConfigManager().getGameConfig().getBarrierConfig()
				.getTiledTextureRegionConfig().size() > mType)
			ttr = WSWAndEngineActivity.getResourceManager()
					.getTiledTextureRegion(
							mScene,
							DataManager.getConfigManager().getGameConfig()
									.getBarrierConfig()
									.getTiledTextureRegionConfig().get(mType)
									.getId());
		// Unlike the tiled list, the plain texture list must have an entry at mType, or get throws.
		TextureRegion tr = WSWAndEngineActivity.getResourceManager()
				.getTextureRegion(
						mScene,
						DataManager.getConfigManager().getGameConfig()
								.getBarrierConfig().getTextureRegionConfig()
								.get(mType).getId());
		// Created at (-1000, -1000) rather than the origin until it is positioned.
		barrier = new Barrier(-1000, -1000, tr, ttr, mType);
		mScene.getEntityManager().getEntity("Layer5").getEntity()
				.attachChild(barrier);
		return barrier;
	}
}
