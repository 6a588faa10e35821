/*
 * Pools SeniorAssassin characters created from the "SeniorAssassin" character config; one is built
 * at construction, and more are built only when obtainPoolItem finds the pool empty.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.SeniorAssassin;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 高级刺客Pool
 * 
 */
public class SeniorAssassinPool extends GenericPool<SeniorAssassin> {

	private GameScene mScene;

	public SeniorAssassinPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected SeniorAssassin onAllocatePoolItem() {
		CharacterConfig characterConfig = DataManager.getConfigManager()
				.getCharacterListConfig()
				.getCharacterConfig("SeniorAssassin");
		// Setting X and Y on the looked-up config before create() places each new character at
		// (-1000, -1000); it is then attached to Layer7.
		characterConfig.setX(-1000);
		characterConfig.setY(-1000);
		SeniorAssassin seniorAssassin = (SeniorAssassin) characterConfig
				.create(mScene.getEntityManager());
		seniorAssassin.attachTo(mScene.getEntityManager().getEntity("Layer7"));
		return seniorAssassin;
	}

}
