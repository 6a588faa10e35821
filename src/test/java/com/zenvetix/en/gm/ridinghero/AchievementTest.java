/*
 * Writes saved data with sixteen achievements, of which only ids 2 and 16 are reached, then starts
 * the game, skips the intro and opens the achievement scene from the menu. Each page has three
 * slots. assertSlots checks which slots show a name, with its shadow and description.
 * assertReached checks whether each slot shows the reached or the unreached frame. The tests page
 * with next and previous, stop at the first and sixth page, and leave by the menu button or by
 * back.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.AchievementDataObject;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.ridinghero.scene.AchievementScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;


import org.junit.Test;

/** Sixteen achievements three to a page, reached or not from the saved data. */
public class AchievementTest extends GameTestCase {
	/** A player who has unlocked autumn and removed the ads opens achievements from the menu. */
	private void openAchievements() throws Exception {
		GameDataObject.Builder b = GameDataObject.newBuilder();
		// Ids run from 1 to 16. Only 2 and 16 are reached, so page one's middle slot and page
		// six's single slot are the only reached ones.
		for (int id = 1; id <= 16; id++) {
			b.addAchievement(AchievementDataObject.newBuilder().setId(id).setIsReached(id == 2 || id == 16));
		}
		// The file must be written before start, because the game reads it when it starts.
		save(b.build());
		start();
		skipIntro();
		tap("button_achievement");
		assertTrue(scene() instanceof AchievementScene);
	}


	/** The three slots show these names (null: slot hidden). */
	private void assertSlots(String... pNames) {
		// The arguments must hold three entries. A null entry means both the name text and the
		// description text of that slot must be hidden.
		for (int i = 1; i <= 3; i++) {
			assertEquals("slot " + i, pNames[i - 1] != null, entity("text_cj_active_" + i).isVisible());
			assertEquals("slot " + i, pNames[i - 1] != null, entity("text_cj_active_" + i + "_down").isVisible());
			if (pNames[i - 1] != null) {
				assertEquals(pNames[i - 1], text("text_cj_active_" + i));
				assertEquals(pNames[i - 1], text("text_cj_active_" + i + "_shadow"));
			}
		}
	}

	/** Which slots show the reached frame and which the unreached one. */
	private void assertReached(boolean... pReached) {
		for (int i = 1; i <= 3; i++) {
			assertEquals("slot " + i, pReached[i - 1], entity("cj_active_" + i).isVisible());
			// In each slot exactly one of the two frames is visible.
			assertEquals("slot " + i, !pReached[i - 1], entity("cj_unactive_" + i).isVisible());
		}
	}

	@Test
	public void pagesShowEachAchievementReachedOrNot() throws Exception {
		openAchievements();
		assertSlots("Unlock Summer Map", "Unlock Autumn Map", "Unlock Winter Map");
		assertReached(false, true, false);
		assertEquals("Summer Map = 500M", text("text_cj_active_2_down"));
		tap("button_next");
		assertSlots("Gold Master", "Gold King", "Runner");
		assertReached(false, false, false);
		tap("button_prev");
		assertSlots("Unlock Summer Map", "Unlock Autumn Map", "Unlock Winter Map");
		tap("button_menu");
		assertTrue(scene() instanceof MainMenu);
	}

	@Test
	public void pagingStopsAtBothEndsAndTheLastPageHoldsOne() throws Exception {
		openAchievements();
		tap("button_prev");
		assertSlots("Unlock Summer Map", "Unlock Autumn Map", "Unlock Winter Map");
		// Sixteen achievements at three per page give five full pages and a sixth with one, so
		// five taps from page one reach the end.
		for (int i = 0; i < 5; i++) {
			tap("button_next");
		}
		assertSlots("REMOVE AD", null, null);
		// Slot one shows the reached frame because id 16 is reached; every other frame on the page
		// is hidden.
		assertTrue(entity("cj_active_1").isVisible());
		for (String name : new String[] { "cj_unactive_1", "cj_active_2", "cj_unactive_2", "cj_active_3", "cj_unactive_3" }) {
			assertFalse(name, entity(name).isVisible());
		}
		assertEquals("All Map Finished", text("text_cj_active_1_down"));
		// A further next on the last page keeps the same page.
		tap("button_next");
		assertSlots("REMOVE AD", null, null);
		tap("button_prev");
		assertSlots("Summer Map Completed", "Autumn Map Completed", "Winter Map Completed");
		assertReached(false, false, false);
		mActivity.onBackPressed();
		// The tick lets the scene switch happen before the check.
		tick(0.1f);
		assertTrue(scene() instanceof MainMenu);
	}
}
