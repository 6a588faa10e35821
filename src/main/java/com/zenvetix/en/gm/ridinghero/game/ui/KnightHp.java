/*
 * Shows the knight's health as three icons, hp1 to hp3, looked up by name on every update.
 */
package com.zenvetix.en.gm.ridinghero.game.ui;

import com.zenvetix.en.gm.ridinghero.scene.GameScene;

public class KnightHp
{
	private GameScene mScene;
	
	public KnightHp(GameScene scene)
	{
		mScene = scene;
	}
	
	public void setHp(Float hp)
	{
		// The float is truncated to an int. 1 shows only hp3, 2 adds hp2 and 3 shows all three.
		// Any value outside 0 to 3 leaves the icons untouched.
		switch (hp.intValue())
		{
			case 0:
			mScene.getEntityManager().getEntity("hp1").hide();
			mScene.getEntityManager().getEntity("hp2").hide();
			mScene.getEntityManager().getEntity("hp3").hide();
			break;
			
			case 1:
			mScene.getEntityManager().getEntity("hp1").hide();
			mScene.getEntityManager().getEntity("hp2").hide();
			mScene.getEntityManager().getEntity("hp3").show();
			break;
			
			case 2:
			mScene.getEntityManager().getEntity("hp1").hide();
			mScene.getEntityManager().getEntity("hp2").show();
			mScene.getEntityManager().getEntity("hp3").show();
			break;
			
			case 3:
			mScene.getEntityManager().getEntity("hp1").show();
			mScene.getEntityManager().getEntity("hp2").show();
			mScene.getEntityManager().getEntity("hp3").show();
			break;
		}
	}
}
