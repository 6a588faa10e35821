/*
 * Plays a short floating label for each gold gain. A Text is taken from the scene's pool, then
 * faded out and moved up over one second, and finally hidden and returned to the pool. Labels
 * still animating are kept in goldList so that clearGold can stop them and recycle them all at
 * once.
 */
package com.zenvetix.en.gm.ridinghero.game.ui;

import android.graphics.Point;

import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

// 这里负责gold等分数UI的显示
public class ScoreUi
{
	private GameScene gameScene;
	private List<Text> goldList;
	
	public ScoreUi(GameScene scene)
	{
		gameScene = scene;
		
		goldList = new ArrayList<Text>();
	}
	
	public void setAddGold(Integer gold)
	{
		// A pooled Text may have been hidden and frozen by an earlier use, so its updates and
		// visibility are turned back on before it is reused.
		final Text goldText = gameScene.getAddGoldPool().obtainPoolItem();
		goldText.setIgnoreUpdate(false);
		goldText.setVisible(true);
		goldText.setColor(1, 0, 0);
		goldText.setPosition(630, 95);
		final Point pos = new Point(630, 95);
        final Point size = new Point(0, 40);
        
        goldList.add(goldText);
		
		// Over one second the alpha goes from 1 to 0 while y rises by 40, from 95 to 55. On finish
		// the label removes itself from goldList, so a later clearGold does not recycle it a
		// second time.
		goldText.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
			{
				goldText.setVisible(false);
	            gameScene.getAddGoldPool().recyclePoolItem(goldText);
	            
	            goldList.remove(goldText);
			}
		}, new AlphaModifier(1, 1, 0), new MoveModifier(1, pos.x, pos.x, pos.y, pos.y - size.y)));
	}
	
	public void clearGold()
	{
		for (Text gold : goldList)
		{
			// Modifiers are cleared first, so the finish listener cannot fire later and recycle
			// the same Text again.
			gold.clearEntityModifiers();
			gold.setVisible(false);
			gameScene.getAddGoldPool().recyclePoolItem(gold);
		}
		
		goldList.clear();
	}
}
