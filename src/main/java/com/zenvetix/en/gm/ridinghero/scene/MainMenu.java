/*
 * Main menu scene that sends button events to other scenes, toggles the saved sound and vibration
 * settings, and opens external screens through the activity. onStart shows an ad, writes the
 * version text and sets each on/off button pair to match the saved config; onStop hides the ad.
 * Each toggle first changes the saved setting, then reads it back to update both the buttons and
 * the engine's audio or vibrator manager, so these always follow the stored value.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import android.content.Intent;
import android.net.Uri;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ridinghero.IActivityListener;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;

public class MainMenu extends SceneBase {

	public MainMenu()
	{
		
	}
	
	@Override
	public void onStart()
	{
		RidingHeroActivity.showAd((short)3);// 在场景加载时显示广告
		// 设置版本文本
		mEntityManager.getEntity("text_version").getEntity().setColor(0, 0, 0);
		((Text) mEntityManager.getEntity("text_version"))
				.setText(GameDefs.VERSION);
		// 设置声音选项
		setSound(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		// 设置震动选项
		setVibrate(DataManager.getSaveLoadManager().getSystemConfig()
				.getVibrate());
	}

	@Override
	public void onUpdate(float secondsElapsed)
	{

	}
	
	@Override
	public void onStop()
	{
		RidingHeroActivity.HideAd();//在场景结束时隐藏广告
	}

	@Override
	public void onEvent(String event)
	{
		if (event.equals(GameEvents.NEW_GAME))
		{
			// While the show_help flag is set, a new game passes through the help scene before map
			// selection.
			if (DataManager.getGameData().show_help)
			{
				transitScene(GameHelpScene.class);
			}
			else
			{
				transitScene(SelectMapScene.class);
			}
		}
		else if (event.equals(GameEvents.ACHIEVEMENT))
		{
			transitScene(AchievementScene.class);
		}
		else if (event.equals(GameEvents.HISTORY))
		{
			transitScene(HistoryScene.class);
		}
		else if (event.equals(GameEvents.SHAKE_CHANGE))
		{
			// The setting is flipped first and then read back, so the buttons and VibratorManager
			// get the new value.
			DataManager.getSaveLoadManager().changeVibrateSetting();
			setVibrate(DataManager.getSaveLoadManager().getSystemConfig()
					.getVibrate());
			VibratorManager.enable(DataManager.getSaveLoadManager()
					.getSystemConfig().getVibrate());
		}
		else if (event.equals(GameEvents.SOUND_CHANGE))
		{
			DataManager.getSaveLoadManager().changeSoundSetting();
			setSound(DataManager.getSaveLoadManager().getSystemConfig()
					.getSound());
			// AudioManager is enabled or disabled to match the stored value just read back.
			AudioManager.enable(DataManager.getSaveLoadManager()
					.getSystemConfig().getSound());
		}
		else if (event.equals(GameEvents.ABOUT))
		{
			RidingHeroActivity.aboutUs();
		}
		else if (event.equals(GameEvents.MORE))
		{
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		}
		else if (event.equals(GameEvents.SHARE))
		{
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		}
		else if(event.equals("button_comment"))
		{
			// Opens the game's store listing with an ACTION_VIEW intent for whichever app handles
			// that URI.
			WSWAndEngineActivity.getInstance()
			.startActivity(new Intent(Intent.ACTION_VIEW,
					  Uri.parse("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.ridinghero")));
		}
	}
	
	@Override
	public boolean onPressBack() {
		// Back opens the quit dialog instead of leaving directly.
		RidingHeroActivity.showQuitDialog();
		return true;
	}

	private void setSound(boolean bEnable)
	{
		// Each setting has a pair of buttons with exactly one visible: enabled shows the "on"
		// button and hides the "off" one.
		setEnable("button_soundoff", !bEnable);
		setEnable("button_soundon", bEnable);
	}

	private void setVibrate(boolean bEnable)
	{
		setEnable("button_shakeoff", !bEnable);
		setEnable("button_shakeon", bEnable);
	}

	/**
	 * 设置指定名称的按钮是显示还是隐藏状态
	 * @param nameBtn 名称
	 * @param bEnable 显示时为true，隐藏时为false
	 */
	private void setEnable(String nameBtn, boolean bEnable)
	{
		// The cast requires the name to refer to a Button entity; any other entity type throws
		// ClassCastException.
		Button button = (Button) mEntityManager.getEntity(nameBtn);
		if (bEnable)
			button.show();
		else
			button.hide();
	}
}
