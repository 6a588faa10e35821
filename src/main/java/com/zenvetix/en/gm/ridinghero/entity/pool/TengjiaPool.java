/*
 * Pools Tengjia characters from the "Tengjia" character config, building one at construction and
 * more when the pool runs empty; each starts at (-1000, -1000) on Layer7.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Tengjia;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 藤甲Pool
 * 
 */
public class TengjiaPool extends GenericPool<Tengjia> {

	private GameScene mScene;

	public TengjiaPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(1);
	}

	@Override
	protected Tengjia onAllocatePoolItem() {
		CharacterConfig characterConfig = DataManager.getConfigManager()
				.getCharacterListConfig().getCharacterConfig("Tengjia");
		characterConfig.setX(-1000);
		characterConfig.setY(-1000);
		// The cast assumes the config's create() yields a Tengjia; otherwise a ClassCastException
		// is thrown here.
		Tengjia tengjia = (Tengjia) characterConfig.create(mScene
				.getEntityManager());
		tengjia.attachTo(mScene.getEntityManager().getEntity("Layer7"));
		return tengjia;
	}

}
