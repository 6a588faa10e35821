/*
 * Pools text labels that start as "+ 10", creating five at construction; each is attached to the
 * scene's Layer6 when made, so obtaining one needs no re-attach.
 */
package com.zenvetix.en.gm.ridinghero.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.entity.text.Text;
import org.andengine.util.adt.pool.GenericPool;

/**
 * 加金币提示文字Pool
 * 
 */

public class AddGoldPool extends GenericPool<Text> {

	private GameScene mScene;

	public AddGoldPool(GameScene scene) {
		mScene = scene;
		this.batchAllocatePoolItems(5);
	}

	@Override
	protected Text onAllocatePoolItem() {
		Text text;
		// The capacity of 500 leaves room for later setText calls with strings longer than the
		// initial four characters.
		text = new Text(-1000, -1000,
				WSWAndEngineActivity.getResourceManager().getFont(mScene,
						"ij28"), "+ " + 10, 500, WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		mScene.getEntityManager().getEntity("Layer6").getEntity()
				.attachChild(text);
		text.setIgnoreUpdate(true);
		return text;
	}
}
