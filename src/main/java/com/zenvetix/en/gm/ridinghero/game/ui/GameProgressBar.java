/*
 * Moves a progress marker, its logo and the pause button along a horizontal track, and shows or
 * hides the track's entities together. The constructor fetches the marker, logo and button by name
 * once and caches the track's start and end x, so those entities must exist when it runs.
 * setProgress then places the marker by linear interpolation and lines up the logo and pause
 * button relative to it.
 */
package com.zenvetix.en.gm.ridinghero.game.ui;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

public class GameProgressBar
{
	private GameScene mScene;
	
	private Image mCurrentPoint;
	private Image mCurrentLogo;
	private Button mPauseButton;
	
	/**
	 * The start is the marker's initial x, not its current one, so every setProgress call
	 * interpolates from the same origin even after the marker has moved.
	 */
	private Float mBeginX;
	private Float mEndX;
	private Float mLogoOffset;
	private Float mPauseOffset;
	
	public GameProgressBar(GameScene scene)
	{
		mScene = scene;
		mCurrentPoint = (Image)mScene.getEntityManager().getEntity("round_progress_current");
		mCurrentLogo = (Image)mScene.getEntityManager().getEntity("round_progress_logo");
		mPauseButton = (Button)mScene.getEntityManager().getEntity("button_pause");
		mBeginX = mCurrentPoint.getEntity().getInitialX();
		mEndX = mScene.getEntityManager().getEntity("round_progress_end").getEntity().getX();
		
		// Centres the logo over the marker. With a 60-wide logo and a 20-wide marker the offset is
		// 30 - 10 = 20, so a logo at x - 20 has its centre at x + 10, the marker's centre.
		mLogoOffset = mCurrentLogo.getEntity().getWidth() * 0.5F - mCurrentPoint.getEntity().getWidth() * 0.5F;
		// The pause button sits 90% of the logo's width to the right of the logo's left edge.
		mPauseOffset = mCurrentLogo.getEntity().getWidth() * 0.9F;
	}
	
	public void setProgress(Float percentage)
	{
		// percentage is a fraction, not 0 to 100. With begin 100, end 500 and 0.25 the marker goes
		// to 100 + 400 * 0.25 = 200. Values below 0 or above 1 are not clamped.
		Float x = mBeginX + (mEndX - mBeginX) * percentage;
		mCurrentPoint.getEntity().setPosition(x, mCurrentPoint.getEntity().getY());
		mCurrentLogo.getEntity().setPosition(x - mLogoOffset, mCurrentLogo.getEntity().getY());
		// This reads the logo's x just set above, so it must come after the logo's setPosition.
		mPauseButton.getEntity().setPosition(mCurrentLogo.getEntity().getX() + mPauseOffset, mPauseButton.getEntity().getY());
	}
	
	public void enableBoss(boolean enable)
	{
		if (enable)
			mScene.getEntityManager().getEntity("boss_progress_logo").show();
		else
			mScene.getEntityManager().getEntity("boss_progress_logo").hide();
	}
	
	public void show(boolean show)
	{
		if (show)
		{
			mScene.getEntityManager().getEntity("round_progress").show();
			mScene.getEntityManager().getEntity("round_progress_current").show();
			mScene.getEntityManager().getEntity("round_progress_logo").show();
			mScene.getEntityManager().getEntity("boss_progress_logo").show();
			mScene.getEntityManager().getEntity("round_progress_end").show();
		}
		else
		{
			mScene.getEntityManager().getEntity("round_progress").hide();
			mScene.getEntityManager().getEntity("round_progress_current").hide();
			mScene.getEntityManager().getEntity("round_progress_logo").hide();
			mScene.getEntityManager().getEntity("boss_progress_logo").hide();
			mScene.getEntityManager().getEntity("round_progress_end").hide();
		}
	}
}
