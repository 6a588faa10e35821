/*
 * Pools SeniorInfantry characters from the "SeniorInfantry" character config, creating one in the
 * constructor; each new one is attached to Layer7 before it is handed to the pool.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.SeniorInfantry;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 高级步兵Pool
 * 
 */
public class SeniorInfantryPool extends GenericPool<SeniorInfantry> {

	private GameScene mScene;

	public SeniorInfantryPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected SeniorInfantry onAllocatePoolItem() {
		CharacterConfig characterConfig = DataManager.getConfigManager()
				.getCharacterListConfig()
				.getCharacterConfig("SeniorInfantry");
		characterConfig.setX(-1000);
		characterConfig.setY(-1000);
		// create() builds from the config whose X and Y were just set to -1000, and the cast
		// throws ClassCastException if it returns another type.
		SeniorInfantry seniorInfantry = (SeniorInfantry) characterConfig
				.create(mScene.getEntityManager());
		seniorInfantry.attachTo(mScene.getEntityManager().getEntity("Layer7"));
		return seniorInfantry;
	}

}
