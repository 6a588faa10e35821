/*
 * Shows the boss's remaining health as up to three icons and toggles the boss logo. Each entity is
 * looked up by name through the scene's entity manager on every call, and hiding the logo also
 * clears the health icons.
 */
package com.zenvetix.en.gm.ridinghero.game.ui;

import com.zenvetix.en.gm.ridinghero.scene.GameScene;

public class BossUi
{
	private GameScene mScene;
	
	public BossUi(GameScene scene)
	{
		mScene = scene;
	}
	
	public void setHp(Float hp)
	{
		// Only the integer part of hp counts, so 2.9 takes case 2 and shows boss_hp2 and boss_hp3.
		// Values outside 0 to 3 match no case and leave the icons as they were.
		switch (hp.intValue())
		{
			case 0:
			mScene.getEntityManager().getEntity("boss_hp1").hide();
			mScene.getEntityManager().getEntity("boss_hp2").hide();
			mScene.getEntityManager().getEntity("boss_hp3").hide();
			break;
			
			case 1:
			mScene.getEntityManager().getEntity("boss_hp1").hide();
			mScene.getEntityManager().getEntity("boss_hp2").hide();
			mScene.getEntityManager().getEntity("boss_hp3").show();
			break;
			
			case 2:
			mScene.getEntityManager().getEntity("boss_hp1").hide();
			mScene.getEntityManager().getEntity("boss_hp2").show();
			mScene.getEntityManager().getEntity("boss_hp3").show();
			break;
			
			case 3:
			mScene.getEntityManager().getEntity("boss_hp1").show();
			mScene.getEntityManager().getEntity("boss_hp2").show();
			mScene.getEntityManager().getEntity("boss_hp3").show();
			break;
		}
	}
	
	public void show(boolean enable)
	{
		if (enable)
		{
			mScene.getEntityManager().getEntity("boss_logo").show();
		}
		else
		{
			// The health icons are cleared before the logo is hidden, so none stay on screen
			// without it.
			setHp(0F);
			mScene.getEntityManager().getEntity("boss_logo").hide();
		}
	}
}
