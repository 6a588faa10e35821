/*
 * Pools Eagle characters, creating one at construction; each is built from a clone of the "Eagle"
 * character config and attached to Layer7.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Eagle;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 鹰图形Pool
 * 
 */
public class EaglePool extends GenericPool<Eagle> {

	private GameScene mScene;

	public EaglePool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected Eagle onAllocatePoolItem() {
		// Unlike the other character pools, the coordinates below are set on the object clone()
		// returns rather than on the one the lookup returns.
		CharacterConfig characterConfig = (CharacterConfig) DataManager
				.getConfigManager().getCharacterListConfig()
				.getCharacterConfig("Eagle").clone();
		characterConfig.setX(-1000);
		characterConfig.setY(-1000);
		Eagle eagle = (Eagle) characterConfig.create(mScene
				.getEntityManager());
		eagle.attachTo(mScene.getEntityManager().getEntity("Layer7"));
		return eagle;
	}

}
