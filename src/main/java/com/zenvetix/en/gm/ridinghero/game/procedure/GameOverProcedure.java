/*
 * Runs the end-of-round result screen, taking a win path or a lose path from isFinished. start
 * plays the matching music, stops the current map's weather effect and tints the background. When
 * the tint ends, saveSocre fades in the screen mask, fills in the score texts, raises the per-map
 * best records and saves them. When that fade ends, showMenu sets the title and reveals the result
 * texts and buttons. onEvent then handles those buttons: retry undoes the screen and queues a
 * RoundStartProcedure, and the other events change scene or call into the activity without
 * removing this procedure.
 */
package com.zenvetix.en.gm.ridinghero.game.procedure;

import javax.microedition.khronos.opengles.GL10;

import android.content.Intent;
import android.net.Uri;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.en.gm.ridinghero.IActivityListener;
import com.zenvetix.en.gm.ridinghero.RidingHeroActivity;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameEvents;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.scene.AchievementScene;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;
import com.zenvetix.en.gm.ridinghero.scene.HistoryScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class GameOverProcedure extends BaseProcedure {

	/**
	 * True when the round reached its end (RoundFinishProcedure passes true). It selects the win
	 * music, the final-meters distance source and the "GAME FINISHED" title.
	 */
	private boolean isFinished;

	public GameOverProcedure(GameScene scene, boolean isFinished) {
		super(scene);
		this.isFinished = isFinished;
	}

	@Override
	public void start() {
		if (isFinished) {
			MusicManager.play("bgm_win");
		} else {
			MusicManager.play("bgm_lose");
		}
		// Only summer, winter and autumn have a weather effect stopped here; spring and any other
		// map skip this step.
		if (RidingHeroActivity.getMap().equals("summer")) {
			getScene().getRaining().stopRain();
		} else if (RidingHeroActivity.getMap().equals("winter")) {
			getScene().getSnowing().stopSnow();
		} else if (RidingHeroActivity.getMap().equals("autumn")) {
			getScene().getSanding().stopSand();
		}
		// The rest of the result sequence is chained on this tint's completion listener, so scores
		// are saved and the menu is shown only after the tint finishes.
		getScene().getBackGroundManager().setColor(200, 150, 100,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						saveSocre();
					}
				});

	}

	/**
	 * Fades the mask in, computes distance, gold and total, writes them into the result texts,
	 * raises the stored bests for the current map and saves. showMenu is started from the fade's
	 * listener, not from here.
	 */
	public void saveSocre() {
		Sprite s = (Sprite) getScene().getEntityManager()
				.getEntity("screen_mask").getEntity();
		getScene().getEntityManager().getEntity("screen_mask").show();
		// Standard alpha blending, so the alpha modifier below dims the scene gradually from
		// transparent to opaque.
		s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// A 0.5 s fade from alpha 0 to 1; showMenu runs only once the mask is fully opaque.
		AlphaModifier af = new AlphaModifier(0.5f, 0.0f, 1.0f,
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						showMenu();
					}
				});
		s.registerEntityModifier(af);
		Long meters = 0L;
		// A lost round scores the distance reached so far, while a finished round scores the
		// background manager's final meters.
		if (!isFinished) {
			meters = getScene().getMeters().longValue();
		} else {
			meters = getScene().getBackGroundManager().getFinalMeters().longValue();
		}
		Long goldNum = getScene().getGameWorld().getGoldNum();
		// Total is distance plus gold, e.g. 1200 m and 35 gold give 1235.
		Long total = meters + goldNum;
		((Text) getScene().getEntityManager()
				.getEntity("text_gameover_goldnum")).setText(goldNum
				.toString());
		((Text) getScene().getEntityManager().getEntity(
				"text_gameover_distancenum")).setText(meters.toString());
		((Text) getScene().getEntityManager()
				.getEntity("text_gameover_totalnum")).setText(total.toString());
		// Keep the best distance, gold and total for the current map
		GameData gd = DataManager.getGameData();
		// Each map keeps its own best distance, gold and total, and each is raised independently,
		// so a record distance is kept even if the total did not improve. Values are narrowed to
		// int when stored. The insert flag is cleared only when the total improves: with
		// spring_total 900 and a new total of 1235, 1235 is stored and spring_insert becomes
		// false.
		if (RidingHeroActivity.getMap().equals("spring")) {
			if (gd.spring_distance < meters) {
				gd.spring_distance = meters.intValue();
			}
			if (gd.spring_gold < goldNum) {
				gd.spring_gold = goldNum.intValue();
			}
			if (gd.spring_total < total) {
				gd.spring_total = total.intValue();
				gd.spring_insert = false;
			}
		} else if (RidingHeroActivity.getMap().equals("summer")) {
			if (gd.summer_distance < meters) {
				gd.summer_distance = meters.intValue();
			}
			if (gd.summer_gold < goldNum) {
				gd.summer_gold = goldNum.intValue();
			}
			if (gd.summer_total < total) {
				gd.summer_total = total.intValue();
				gd.summer_insert = false;
			}
		} else if (RidingHeroActivity.getMap().equals("autumn")) {
			if (gd.autumn_distance < meters) {
				gd.autumn_distance = meters.intValue();
			}
			if (gd.autumn_gold < goldNum) {
				gd.autumn_gold = goldNum.intValue();
			}
			if (gd.autumn_total < total) {
				gd.autumn_total = total.intValue();
				gd.autumn_insert = false;
			}
		} else if (RidingHeroActivity.getMap().equals("winter")) {
			if (gd.winter_distance < meters) {
				gd.winter_distance = meters.intValue();
			}
			if (gd.winter_gold < goldNum) {
				gd.winter_gold = goldNum.intValue();
			}
			if (gd.winter_total < total) {
				gd.winter_total = total.intValue();
				gd.winter_insert = false;
			}
		}
		// Saving runs for every map, including one that matched no branch above and so changed
		// nothing.
		DataManager.getSaveLoadManager().saveGameData();
	}

	/**
	 * Called from the mask fade's listener. The title and the finish-meters value depend on
	 * isFinished: a finished round uses the background manager's final meters, a lost one the
	 * scene's finish meters, each shown with an "M" suffix.
	 */
	public void showMenu() {
		if (isFinished) {
			((Text) getScene().getEntityManager().getEntity("text_gameover"))
					.setText("GAME FINISHED");
			((Text) getScene().getEntityManager().getEntity(
					"text_gameover_shadow")).setText("GAME FINISHED");
			((Text) getScene().getEntityManager().getEntity(
					"text_gameover_finishmetersnum")).setText(getScene()
					.getBackGroundManager().getFinalMeters().longValue() + "M");
		} else {
			((Text) getScene().getEntityManager().getEntity("text_gameover"))
					.setText("GAME OVER");
			((Text) getScene().getEntityManager().getEntity(
					"text_gameover_shadow")).setText("GAME OVER");
			((Text) getScene().getEntityManager().getEntity(
					"text_gameover_finishmetersnum")).setText(getScene()
					.getFinishMeters().longValue() + "M");
		}

		// Pause stays disabled while the results are up; retry re-enables it.
		getScene().getEntityManager().getEntity("button_pause").setDisable(true);
		getScene().getEntityManager().getEntity("button_gameover_menu").show();
		getScene().getEntityManager().getEntity("button_gameover_retry").show();
		getScene().getEntityManager().getEntity("button_score").show();
		getScene().getEntityManager().getEntity("button_achievement").show();
		getScene().getEntityManager().getEntity("button_more").show();
		getScene().getEntityManager().getEntity("button_share").show();
		getScene().getEntityManager().getEntity("button_comment").show();

		// Colors are set before the texts are shown: a red title over a black shadow, and yellow
		// labels.
		getScene().getEntityManager().getEntity("text_gameover").getEntity().setColor(1.0f, 0.0f, 0.0f);
		getScene().getEntityManager().getEntity("text_gameover_shadow").getEntity().setColor(0.0f, 0.0f, 0.0f);
		getScene().getEntityManager().getEntity("text_gameover_gold").getEntity().setColor(1.0f, 0.89f, 0.0f);
		getScene().getEntityManager().getEntity("text_gameover_distance").getEntity().setColor(1.0f, 0.89f, 0.0f);
		getScene().getEntityManager().getEntity("text_gameover_total").getEntity().setColor(1.0f, 0.89f, 0.0f);
		getScene().getEntityManager().getEntity("text_gameover_finishmeters").getEntity().setColor(1.0f, 0.89f, 0.0f);

		getScene().getEntityManager().getEntity("text_gameover").show();
		getScene().getEntityManager().getEntity("text_gameover_shadow").show();
		getScene().getEntityManager().getEntity("text_gameover_gold").show();
		getScene().getEntityManager().getEntity("text_gameover_goldnum").show();
		getScene().getEntityManager().getEntity("text_gameover_distance").show();
		getScene().getEntityManager().getEntity("text_gameover_distancenum").show();
		getScene().getEntityManager().getEntity("text_gameover_total").show();
		getScene().getEntityManager().getEntity("text_gameover_totalnum").show();
		getScene().getEntityManager().getEntity("text_gameover_finishmeters").show();
		getScene().getEntityManager().getEntity("text_gameover_finishmetersnum").show();
		getScene().getEntityManager().getEntity("score_all").show();
	}

	@Override
	public void update(float secondsElapsed) {

	}

	/**
	 * The background tint from start is undone before the procedure removes itself from the scene.
	 */
	@Override
	public void exit() {
		getScene().getBackGroundManager().resetColor();
		super.exit();
	}

	@Override
	public void onEvent(String eventName) {
		// Retry reverses everything saveSocre and showMenu revealed, clears the game world and
		// restores the knight's hp. It then exits, which resets the tint and removes this
		// procedure, before queueing a fresh countdown.
		if (eventName.equals(GameEvents.RETRY)) {
			getScene().getGameWorld().clearAll();
			getScene().getEntityManager().getEntity("button_pause").setDisable(false);
			getScene().getEntityManager().getEntity("screen_mask").hide();
			getScene().getEntityManager().getEntity("button_gameover_menu")
					.hide();
			getScene().getEntityManager().getEntity("button_gameover_retry")
					.hide();
			getScene().getEntityManager().getEntity("button_score").hide();
			getScene().getEntityManager().getEntity("button_achievement")
					.hide();
			getScene().getEntityManager().getEntity("button_more").hide();
			getScene().getEntityManager().getEntity("button_share").hide();
			getScene().getEntityManager().getEntity("button_comment").hide();

			getScene().getEntityManager().getEntity("text_gameover").hide();
			getScene().getEntityManager().getEntity("text_gameover_shadow").hide();
			getScene().getEntityManager().getEntity("text_gameover_gold").hide();
			getScene().getEntityManager().getEntity("text_gameover_goldnum").hide();
			getScene().getEntityManager().getEntity("text_gameover_distance").hide();
			getScene().getEntityManager().getEntity("text_gameover_distancenum").hide();
			getScene().getEntityManager().getEntity("text_gameover_total").hide();
			getScene().getEntityManager().getEntity("text_gameover_totalnum").hide();
			getScene().getEntityManager().getEntity("text_gameover_finishmeters").hide();
			getScene().getEntityManager().getEntity("text_gameover_finishmetersnum").hide();
			getScene().getEntityManager().getEntity("score_all").hide();
			// RoundStartProcedure.start sets the same hp value again.
			getScene().getKnight().getConfig().setHp(3.0f);
			exit();
			getScene().addProcedure(new RoundStartProcedure(getScene()));
		} else if (eventName.equals(GameEvents.MENU)) {
			// Scene changes and the remaining actions leave this procedure registered.
			getScene().getSceneManger().transitScene(MainMenu.class);
		} else if (eventName.equals(GameEvents.HISTORY)) {
			getScene().getSceneManger().transitScene(HistoryScene.class);
		} else if (eventName.equals(GameEvents.ACHIEVEMENT)) {
			getScene().getSceneManger().transitScene(AchievementScene.class);
		} else if (eventName.equals(GameEvents.MORE)) {
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.showMoreGame();
		} else if (eventName.equals(GameEvents.SHARE)) {
			((IActivityListener) WSWAndEngineActivity.getInstance())
					.shareGame();
		} else if (eventName.equals("button_comment")) {
			// The comment button is matched by its literal name rather than a GameEvents constant,
			// and it opens a store page through an ACTION_VIEW intent.
			WSWAndEngineActivity.getInstance().startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.ridinghero")));
		}
	}
}
