/*
 * Seeds a save through the protobuf GameDataObject builder, starts the game and opens the map
 * select scene. It then checks which lock and unlock cards and texts the save makes visible, and
 * where each tap leads. The tests cover starting a round from an unlocked card, locked cards doing
 * nothing, score buttons opening the board on their own map, and the way back. The way back goes
 * to the main menu, or to the help scene while show_help is set.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.ridinghero.scene.GameHelpScene;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;
import com.zenvetix.en.gm.ridinghero.scene.HistoryScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;
import com.zenvetix.en.gm.ridinghero.scene.SelectMapScene;


import org.junit.Test;

/** The four map cards from the saved data, playing a map, its scores, and the way back. */
public class SelectMapTest extends GameTestCase {
	/** A player past help and course, with spring scores and summer unlocked, opens map select. */
	private void openMapSelect() throws Exception {
		// Help and course are marked as seen, so begin goes straight to map select. Spring has
		// scores and summer is unlocked, while autumn and winter stay locked.
		save(GameDataObject.newBuilder().setShowHelp(false).setShowCourse(false).setSummerUnlock(true)
				.setSpringGold(12).setSpringDistance(640).setSpringTotal(1234).build());
		start();
		skipIntro();
		tap("button_begin");
		assertTrue(scene() instanceof SelectMapScene);
	}


	@Test
	public void savedUnlocksAndBestsShowAndAnUnlockedMapStartsItsRound() throws Exception {
		openMapSelect();
		// Spring and summer show their unlocked cards. Autumn shows its lock, and winter shows its
		// lock with an unlock-meter text.
		for (String name : new String[] { "spring_unlock", "button_play_spring", "summer_unlock", "button_play_summer",
				"autumn_lock", "menu_autumn_lock", "text_autumn_unlock", "winter_lock", "menu_winter_star",
				"text_winter_unlockmeter" }) {
			assertTrue(name, entity(name).isVisible());
		}
		for (String name : new String[] { "spring_lock", "menu_spring_lock", "autumn_unlock", "button_play_autumn",
				"text_autumn_goldnum", "winter_unlock", "text_winter_total" }) {
			assertFalse(name, entity(name).isVisible());
		}
		// Spring's saved bests show as text, with distance carrying an M suffix. Summer has no
		// distance saved and shows 0 M.
		assertEquals("12", text("text_spring_goldnum"));
		assertEquals("640 M", text("text_spring_distancenum"));
		assertEquals("1234", text("text_spring_totalnum"));
		assertEquals("1234", text("text_spring_totalnum_sd"));
		assertEquals("0 M", text("text_summer_distancenum"));
		assertTrue(entity("text_summer_totalnum").isVisible());
		// Tapping the unlocked card itself, not its play button, starts the round once 0.5 s has
		// ticked.
		tap("summer_unlock");
		tick(0.5f);
		assertTrue(scene() instanceof GameScene);
		assertEquals("summer", RidingHeroActivity.getMap());
	}

	@Test
	public void lockedCardsDoNothingScoreButtonsOpenTheirBoardAndReturnFollowsTheHelpFlag() throws Exception {
		openMapSelect();
		// Tapping a locked card leaves the scene unchanged.
		tap("autumn_lock");
		assertTrue(scene() instanceof SelectMapScene);
		// The winter score button opens the board although winter is locked, and it sets the map
		// to winter.
		tap("button_score_winter");
		assertTrue(scene() instanceof HistoryScene);
		assertEquals("winter", RidingHeroActivity.getMap());
		assertTrue(((PushButton) entity("button_score_winter")).isPushed());
		mActivity.onBackPressed();
		tick(0.1f);
		// Both the return button and the back key lead to the main menu while show_help is false.
		tap("button_begin");
		tap("button_return");
		assertTrue(scene() instanceof MainMenu);
		tap("button_begin");
		mActivity.onBackPressed();
		tick(0.1f);
		assertTrue(scene() instanceof MainMenu);
		tap("button_begin");
		// No player path sets show_help again once skip has cleared it; the branch back to help stays.
		DataManager.getGameData().show_help = true;
		tap("button_return");
		assertTrue(scene() instanceof GameHelpScene);
		// Skip leads back to map select, where the spring play button starts a spring round.
		tap("button_skip");
		tap("button_play_spring");
		tick(0.5f);
		assertTrue(scene() instanceof GameScene);
		assertEquals("spring", RidingHeroActivity.getMap());
	}
}
