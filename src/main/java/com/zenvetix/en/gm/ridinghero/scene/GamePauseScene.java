/*
 * Pause screen for a running game. Starting it stops the run music, shows ads, turns off its own
 * background and pauses TimeManager, which onStop resumes. The sound and vibration toggles mirror
 * the saved system config, and their events flip and apply those settings. RESUME returns to the
 * parent scene, and MENU first stops the parent game's weather effect for the current map, then
 * opens the main menu.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;

public class GamePauseScene extends SceneBase
{
	@Override
	public void onStart()
	{
		MusicManager.stop("music_run");
		
		RidingHeroActivity.showAd((short)4);
		
		getScene().setBackgroundEnabled(false);
		
		TimeManager.pause();
		
		setSound(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		setVibrate(DataManager.getSaveLoadManager().getSystemConfig().getVibrate());
		
		// 显示插页广告
		RidingHeroActivity.showChartBoostInstitialAd();
	}
	
	@Override
	public void onUpdate(float secondsElapsed)
	{
		
	}
	
	@Override
	public void onEvent(String event)
	{
		if (event.equals(GameEvents.RESUME))
		{
			showParentScene();
		}
		else if (event.equals(GameEvents.MENU))
		{
			// mParentScene is cast to GameScene, so this scene must have a GameScene as its
			// parent. A map other than summer, winter or autumn has no effect to stop.
			if (RidingHeroActivity.getMap().equals("summer"))
				((GameScene)mParentScene).getRaining().stopRain();
			else if (RidingHeroActivity.getMap().equals("winter"))
				((GameScene)mParentScene).getSnowing().stopSnow();
			else if (RidingHeroActivity.getMap().equals("autumn"))
				((GameScene)mParentScene).getSanding().stopSand();
			
			transitScene(MainMenu.class);
		}
		else if (event.equals(GameEvents.SHAKE_CHANGE))
		{
			// The setting is flipped first, then the new value is read back from the config to
			// drive both the vibrator and the buttons.
			DataManager.getSaveLoadManager().changeVibrateSetting();
			VibratorManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getVibrate());
			setVibrate(DataManager.getSaveLoadManager().getSystemConfig().getVibrate());
		}
		else if (event.equals(GameEvents.SOUND_CHANGE))
		{
			DataManager.getSaveLoadManager().changeSoundSetting();
			setSound(DataManager.getSaveLoadManager().getSystemConfig().getSound());
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		}
	}
	
	@Override
	public void onStop() 
	{
		TimeManager.resume();
		
		RidingHeroActivity.HideAd();
	}
	
	/**
	 * Each setting has an on and an off button. Only the one matching the current state is shown
	 * and enabled, and the other is hidden and disabled.
	 */
	private void setSound(boolean open)
	{
		setEnable("button_soundoff", !open);
		setEnable("button_soundon", open);
	}
	
	private void setVibrate(boolean open)
	{
		setEnable("button_shakeoff", !open);
		setEnable("button_shakeon", open);
	}
	
	private void setEnable(String name, boolean enable)
	{        
        Button button = (Button)mEntityManager.getEntity(name);
		button.setDisable(!enable);
        
        if (enable)
        {
            button.show();
        }
        else
        {
            button.hide();
        }
    }
}
