/*
 * Pools Infantry characters made from the "Infantry" character config, with one created at
 * construction and more when the pool runs empty; each is attached to Layer7.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Infantry;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 步兵Pool
 * 
 */
public class InfantryPool extends GenericPool<Infantry> {

	private GameScene mScene;

	public InfantryPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected Infantry onAllocatePoolItem() {
		CharacterConfig characterConfig = DataManager.getConfigManager()
				.getCharacterListConfig().getCharacterConfig("Infantry");
		// X and Y are written into the looked-up config before create(), so each new infantry
		// starts at (-1000, -1000).
		characterConfig.setX(-1000);
		characterConfig.setY(-1000);
		Infantry infantry = (Infantry) characterConfig.create(mScene
				.getEntityManager());
		infantry.attachTo(mScene.getEntityManager().getEntity("Layer7"));
		return infantry;
	}

}
