/*
 * Pools SeniorTengjia characters built from the "SeniorTengjia" character config, allocating one
 * at construction; items stay attached to Layer7 after recycling because attaching happens only
 * here.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.SeniorTengjia;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 高级藤甲Pool
 * 
 */
public class SeniorTengjiaPool extends GenericPool<SeniorTengjia> {

	private GameScene mScene;

	public SeniorTengjiaPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected SeniorTengjia onAllocatePoolItem() {
		CharacterConfig characterConfig = DataManager.getConfigManager()
				.getCharacterListConfig().getCharacterConfig("SeniorTengjia");
		// The config's coordinates are overwritten with -1000 before each create(), so every new
		// SeniorTengjia starts at (-1000, -1000).
		characterConfig.setX(-1000);
		characterConfig.setY(-1000);
		SeniorTengjia seniorTengjia = (SeniorTengjia) characterConfig
				.create(mScene.getEntityManager());
		seniorTengjia.attachTo(mScene.getEntityManager().getEntity("Layer7"));
		return seniorTengjia;
	}

}
