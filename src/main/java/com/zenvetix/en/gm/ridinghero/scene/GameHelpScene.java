/*
 * Presents five help images as a horizontal strip that the player swipes through, with five page
 * dots marking the current image. On start, help2 to help5 are re-attached as children of help1,
 * so moving help1 moves the whole strip. A touch-move drags the strip with the finger, and a
 * touch-up either steps to the next or previous image or snaps back. SKIP clears the show-help
 * flag, saves the game data and opens map selection, while MENU and the back key return to the
 * main menu.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class GameHelpScene extends SceneBase
{
	private Integer currentImage = 1;
	private Integer maxImage = 5;
	
	/**
	 * beginX holds the last touch x for incremental dragging. downX keeps where the touch started,
	 * so the swipe can be judged on release.
	 */
	private Float beginX = 0F;
	private Float downX = 0F;
	private Float endX;
	
	private Sprite s1;
	
	@Override
	public void onStart()
	{
		RidingHeroActivity.showAd((short)4);
		
		initHelpImage();
	}
	
	@Override
	public void onUpdate(float secondsElapsed)
	{
		
	}
	
	@Override
	public void onEvent(String event)
	{
		if (event.equals(GameEvents.SKIP))
		{
			currentImage = 1;
			DataManager.getGameData().show_help = false;
			DataManager.getSaveLoadManager().saveGameData();
			
			transitScene(SelectMapScene.class);
		}
		else if (event.equals(GameEvents.MENU))
		{
			currentImage = 1;
			transitScene(MainMenu.class);
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		
		if (pSceneTouchEvent.isActionDown())
		{
			beginX = pSceneTouchEvent.getX();
			downX = beginX;
		}
		else if (pSceneTouchEvent.isActionMove())
		{
			if (s1 != null)
			{
				// Moves the strip by the change since the last event and then records the new x,
				// so each move event adds only the new movement.
				s1.setPosition(s1.getX() + pSceneTouchEvent.getX() - beginX, s1.getY());
				
				beginX = pSceneTouchEvent.getX();
			}
		}
		else if (pSceneTouchEvent.isActionUp())
		{
			endX = pSceneTouchEvent.getX();
			
			// A release more than 80 units left of the press advances, more than 80 to the right
			// goes back, and anything shorter snaps back to the current image. For example, a
			// press at 500 and a release at 380 give 120, so the next image is shown.
			if (downX - endX > 0 && Math.abs(downX - endX) > 80)
			{
				currentImage++;
				changeHelp(currentImage);
			}
			else if (downX - endX < 0 && Math.abs(downX - endX) > 80)
			{
				currentImage--;
				changeHelp(currentImage);
			}
			else
			{
				changeHelp(currentImage);
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onPressBack()
	{
		onEvent(GameEvents.MENU);
		return true;
	}
	
	private void initHelpImage()
	{
		s1 = ((Image)mEntityManager.getEntity("help1")).getEntity();
		Sprite s2 = ((Image)mEntityManager.getEntity("help2")).getEntity();
		Sprite s3 = ((Image)mEntityManager.getEntity("help3")).getEntity();
		Sprite s4 = ((Image)mEntityManager.getEntity("help4")).getEntity();
		Sprite s5 = ((Image)mEntityManager.getEntity("help5")).getEntity();
		
		s1.detachSelf();
		s2.detachSelf();
		s3.detachSelf();
		s4.detachSelf();
		s5.detachSelf();
		
		s1.attachChild(s2);
		s1.attachChild(s3);
		s1.attachChild(s4);
		s1.attachChild(s5);
		
		// The strip is attached to the scene's second child, so the scene must have at least two
		// children.
		getScene().getChild(1).attachChild(s1);
		
		((PushButton)mEntityManager.getEntity("point_1")).setDisable(true,false);
		((PushButton)mEntityManager.getEntity("point_2")).setDisable(true,false);
		((PushButton)mEntityManager.getEntity("point_3")).setDisable(true,false);
		((PushButton)mEntityManager.getEntity("point_4")).setDisable(true,false);
		((PushButton)mEntityManager.getEntity("point_5")).setDisable(true,false);
		
		((PushButton)mEntityManager.getEntity("point_1")).setPushed(true);
	}
	
	private void changeHelp(int n)
	{
		// The target x for image n is xs[n-1], which steps by 800 per image from xs[0], left at
		// Java's default 0. Image 3 therefore slides the strip to -1600.
		int[] xs = new int[5];
		xs[1] = -800;
		xs[2] = -1600;
		xs[3] = -2400;
		xs[4] = -3200;
		
		// Clamps overshoot at either end and writes the clamped value back to currentImage, so
		// swiping past image 5 stays on 5 and the counter does not keep growing.
		if (n <= 0)
		{
			n = 1;
			currentImage = 1;
		}
		else if (n > maxImage)
		{
			n = maxImage;
			currentImage = maxImage;
		}
		
		// Animates over 0.3 seconds starting from the strip's current x, which may be partway
		// through a drag.
		MoveXModifier modifier = new MoveXModifier(0.3F, s1.getX(), xs[n-1]);
		s1.registerEntityModifier(modifier);
		
		// Pushes only the dot for n and releases the others; the bound of 6 covers point_1 to
		// point_5.
		for (int i = 1; i < 6; i++)
		{
			if (i == n)
			{
				((PushButton)mEntityManager.getEntity("point_" + i)).setPushed(true);
			}
			else
			{
				((PushButton)mEntityManager.getEntity("point_" + i)).setPushed(false);
			}
		}
	}
}
