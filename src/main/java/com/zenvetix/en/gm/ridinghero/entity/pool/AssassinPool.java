/*
 * Pools Assassin characters built from the "Assassin" character config, creating one at
 * construction; each starts at (-1000, -1000) and is attached to Layer7 when made.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Assassin;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 刺客Pool
 * 
 */
public class AssassinPool extends GenericPool<Assassin> {

	private GameScene mScene;

	public AssassinPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected Assassin onAllocatePoolItem() {
		CharacterConfig characterConfig = DataManager.getConfigManager()
				.getCharacterListConfig().getCharacterConfig("Assassin");
		// The coordinates are written into the config object that the lookup returns, before
		// create(), so create() builds the character at that spot.
		characterConfig.setX(-1000);
		characterConfig.setY(-1000);
		Assassin assassin = (Assassin) characterConfig.create(mScene
				.getEntityManager());
		assassin.attachTo(mScene.getEntityManager().getEntity("Layer7"));
		return assassin;
	}

}
