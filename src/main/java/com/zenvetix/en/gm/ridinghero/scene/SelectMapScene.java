/*
 * Drives the map selection screen: on start it shows an ad and reads the saved GameData. For each
 * of the four seasonal maps it then either reveals the play button and fills the gold, distance
 * and total texts, or switches the map to its locked look. lockMap and unlockMap find entities by
 * names built from the map key; for example "summer" gives "summer_lock" and
 * "text_summer_goldnum". Every key passed in therefore needs a matching set of entities in the
 * scene. onEvent stores the chosen map key on the activity before moving to the history or game
 * scene, and onStop hides the ad again.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;

/**
 * 地图选择场景
 * 
 */
public class SelectMapScene extends SceneBase {

	@Override
	public void onStart() {
		RidingHeroActivity.showAd((short) 1);
	
		// One GameData read serves all four seasons, and each block repeats the same steps with
		// only the key changing.
		GameData gd = DataManager.getGameData();
		//春天
		if(gd.spring_unlock) {
			// Spring calls unlockMap before filling its texts, while the other seasons call it
			// after. The order makes no difference here, because unlockMap changes only
			// visibility, colour and enabled state and never the text.
			unlockMap("spring");
			
			// Each value is written twice, into the plain text and its _sd twin, so the two must
			// be kept in step. Distance gets " M" appended, so 350 becomes "350 M". Gold and total
			// are objects whose toString is called, so they must be non-null once the map is
			// unlocked.
			mEntityManager.getEntity("button_play_spring").show();
			((Text)mEntityManager.getEntity("text_spring_goldnum")).setText(gd.spring_gold.toString());
			((Text)mEntityManager.getEntity("text_spring_distancenum")).setText(gd.spring_distance + " M");
			((Text)mEntityManager.getEntity("text_spring_totalnum")).setText(gd.spring_total.toString());
			((Text)mEntityManager.getEntity("text_spring_goldnum_sd")).setText(gd.spring_gold.toString());
			((Text)mEntityManager.getEntity("text_spring_distancenum_sd")).setText(gd.spring_distance + " M");
			((Text)mEntityManager.getEntity("text_spring_totalnum_sd")).setText(gd.spring_total.toString());
		}
		else {
			lockMap("spring");
		}
		//夏天
		if(gd.summer_unlock) {
			mEntityManager.getEntity("button_play_summer").show();
			((Text)mEntityManager.getEntity("text_summer_goldnum")).setText(gd.summer_gold.toString());
			((Text)mEntityManager.getEntity("text_summer_distancenum")).setText(gd.summer_distance + " M");
			((Text)mEntityManager.getEntity("text_summer_totalnum")).setText(gd.summer_total.toString());
			((Text)mEntityManager.getEntity("text_summer_goldnum_sd")).setText(gd.summer_gold.toString());
			((Text)mEntityManager.getEntity("text_summer_distancenum_sd")).setText(gd.summer_distance + " M");
			((Text)mEntityManager.getEntity("text_summer_totalnum_sd")).setText(gd.summer_total.toString());
			unlockMap("summer");
		}
		else {
			lockMap("summer");
		}
		//秋天
		if(gd.autumn_unlock) {
			mEntityManager.getEntity("button_play_autumn").show();
			((Text)mEntityManager.getEntity("text_autumn_goldnum")).setText(gd.autumn_gold.toString());
			((Text)mEntityManager.getEntity("text_autumn_distancenum")).setText(gd.autumn_distance + " M");
			((Text)mEntityManager.getEntity("text_autumn_totalnum")).setText(gd.autumn_total.toString());
			((Text)mEntityManager.getEntity("text_autumn_goldnum_sd")).setText(gd.autumn_gold.toString());
			((Text)mEntityManager.getEntity("text_autumn_distancenum_sd")).setText(gd.autumn_distance + " M");
			((Text)mEntityManager.getEntity("text_autumn_totalnum_sd")).setText(gd.autumn_total.toString());
			unlockMap("autumn");
		}
		else {
			lockMap("autumn");
		}
		//冬天
		if(gd.winter_unlock) {
			mEntityManager.getEntity("button_play_winter").show();
			((Text)mEntityManager.getEntity("text_winter_goldnum")).setText(gd.winter_gold.toString());
			((Text)mEntityManager.getEntity("text_winter_distancenum")).setText(gd.winter_distance + " M");
			((Text)mEntityManager.getEntity("text_winter_totalnum")).setText(gd.winter_total.toString());
			((Text)mEntityManager.getEntity("text_winter_goldnum_sd")).setText(gd.winter_gold.toString());
			((Text)mEntityManager.getEntity("text_winter_distancenum_sd")).setText(gd.winter_distance + " M");
			((Text)mEntityManager.getEntity("text_winter_totalnum_sd")).setText(gd.winter_total.toString());
			unlockMap("winter");
		}
		else {
			lockMap("winter");
		}
	}
	
	/**
	 * Hides the stats for a map and shows the unlock hint texts instead. The unlock entity is only
	 * hidden here, never disabled.
	 */
	public void lockMap(String map) {
		mEntityManager.getEntity(map + "_lock").show();
		mEntityManager.getEntity(map + "_unlock").hide();
		
		// The map title is red in both states, so only the stats and hints tell locked and
		// unlocked apart.
		mEntityManager.getEntity("text_" + map + "_map").getEntity().setColor(1f, 0f, 0f);
		
		// All six stat texts and their _sd copies are hidden, since onStart never fills them for a
		// locked map.
		mEntityManager.getEntity("text_" + map + "_gold").hide();
		mEntityManager.getEntity("text_" + map + "_goldnum").hide();
		mEntityManager.getEntity("text_" + map + "_distance").hide();
		mEntityManager.getEntity("text_" + map + "_distancenum").hide();
		mEntityManager.getEntity("text_" + map + "_total").hide();
		mEntityManager.getEntity("text_" + map + "_totalnum").hide();
		mEntityManager.getEntity("text_" + map + "_gold_sd").hide();
		mEntityManager.getEntity("text_" + map + "_goldnum_sd").hide();
		mEntityManager.getEntity("text_" + map + "_distance_sd").hide();
		mEntityManager.getEntity("text_" + map + "_distancenum_sd").hide();
		mEntityManager.getEntity("text_" + map + "_total_sd").hide();
		mEntityManager.getEntity("text_" + map + "_totalnum_sd").hide();
		
		// The unlock heading is red and its two detail texts are light blue (0, .71, 1). The _sd
		// copies are shown without being recoloured.
		mEntityManager.getEntity("menu_" + map + "_lock").show();
		mEntityManager.getEntity("menu_" + map + "_star").show();
		
		mEntityManager.getEntity("text_" + map + "_unlock").getEntity().setColor(1f, 0f, 0f);
		mEntityManager.getEntity("text_" + map + "_unlockmap").getEntity().setColor(0f, .71f, 1f);
		mEntityManager.getEntity("text_" + map + "_unlockmeter").getEntity().setColor(0f, .71f, 1f);
		mEntityManager.getEntity("text_" + map + "_unlock").show();
		mEntityManager.getEntity("text_" + map + "_unlockmap").show();
		mEntityManager.getEntity("text_" + map + "_unlockmeter").show();
		
		mEntityManager.getEntity("text_" + map + "_unlock_sd").show();
		mEntityManager.getEntity("text_" + map + "_unlockmap_sd").show();
		mEntityManager.getEntity("text_" + map + "_unlockmeter_sd").show();
	}
	
	/**
	 * Shows and re-enables the unlock entity with setDisable(false), hides the lock, and shows the
	 * six stats.
	 */
	public void unlockMap(String map) {
		mEntityManager.getEntity(map + "_unlock").show();
		mEntityManager.getEntity(map + "_unlock").setDisable(false);
		mEntityManager.getEntity(map + "_lock").hide();
		
		// Labels are red and numbers light blue, the same scheme lockMap uses for its hint texts.
		mEntityManager.getEntity("text_" + map + "_map").getEntity().setColor(1f, 0f, 0f);
		mEntityManager.getEntity("text_" + map + "_gold").getEntity().setColor(1f, 0f, 0f);
		mEntityManager.getEntity("text_" + map + "_goldnum").getEntity().setColor(0f, .71f, 1f);
		mEntityManager.getEntity("text_" + map + "_distance").getEntity().setColor(1f, 0f, 0f);
		mEntityManager.getEntity("text_" + map + "_distancenum").getEntity().setColor(0f, .71f, 1f);
		mEntityManager.getEntity("text_" + map + "_total").getEntity().setColor(1f, 0f, 0f);
		mEntityManager.getEntity("text_" + map + "_totalnum").getEntity().setColor(0f, .71f, 1f);
		
		mEntityManager.getEntity("text_" + map + "_gold").show();
		mEntityManager.getEntity("text_" + map + "_goldnum").show();
		mEntityManager.getEntity("text_" + map + "_distance").show();
		mEntityManager.getEntity("text_" + map + "_distancenum").show();
		mEntityManager.getEntity("text_" + map + "_total").show();
		mEntityManager.getEntity("text_" + map + "_totalnum").show();
		
		// The _sd copies are shown with whatever colour the scene gave them, as in lockMap.
		mEntityManager.getEntity("text_" + map + "_gold_sd").show();
		mEntityManager.getEntity("text_" + map + "_goldnum_sd").show();
		mEntityManager.getEntity("text_" + map + "_distance_sd").show();
		mEntityManager.getEntity("text_" + map + "_distancenum_sd").show();
		mEntityManager.getEntity("text_" + map + "_total_sd").show();
		mEntityManager.getEntity("text_" + map + "_totalnum_sd").show();
	}
	
	/**
	 * The screen holds nothing that changes per frame, so no per-frame work is needed.
	 */
	@Override
	public void onUpdate(float secondsElapsed) {
	}

	@Override
	public void onStop() {
		// Pairs with the showAd call in onStart, so the ad is visible only while this scene runs.
		RidingHeroActivity.HideAd();
	}

	@Override
	public void onEvent(String event) {
		// Return leads back to the help screen while show_help is set in the saved data, and to
		// the main menu otherwise.
		if(event.equals("button_return")) {
			GameData gd = DataManager.getGameData();
			if(gd.show_help) {
				transitScene(GameHelpScene.class);	//回到帮助界面
			}
			else {
				transitScene(MainMenu.class);	//回到主菜单
			}
		}
		else if(event.equals(GameEvents.SPRING_SOCRE)) {
			// Each *_SOCRE event opens HistoryScene and each *_MAP event opens GameScene, with the
			// map key stored on the activity before the transition. Any event matching no branch
			// is ignored.
			RidingHeroActivity.setMap("spring");
			transitScene(HistoryScene.class);
		}
		else if(event.equals(GameEvents.SUMMER_SOCRE)) {
			RidingHeroActivity.setMap("summer");
			transitScene(HistoryScene.class);
		}
		else if(event.equals(GameEvents.AUTUMN_SOCRE)) {
			RidingHeroActivity.setMap("autumn");
			transitScene(HistoryScene.class);
		}
		else if(event.equals(GameEvents.WINTER_SOCRE)) {
			RidingHeroActivity.setMap("winter");
			transitScene(HistoryScene.class);
		}
		else if(event.equals(GameEvents.SPRING_MAP)) {
			RidingHeroActivity.setMap("spring");
			transitScene(GameScene.class);
		}
		else if(event.equals(GameEvents.SUMMER_MAP)) {
			RidingHeroActivity.setMap("summer");
			transitScene(GameScene.class);
		}
		else if(event.equals(GameEvents.AUTUMN_MAP)) {
			RidingHeroActivity.setMap("autumn");
			transitScene(GameScene.class);
		}
		else if(event.equals(GameEvents.WINTER_MAP)) {
			RidingHeroActivity.setMap("winter");
			transitScene(GameScene.class);
		}
	}

	/**
	 * The back key reuses the return-button path, so both behave the same, and true is returned.
	 */
	@Override
	public boolean onPressBack() {
		onEvent("button_return");
		return true;
	}
}
