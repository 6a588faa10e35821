/*
 * Checks that game data, achievements and the sound and shake settings come back after a restart,
 * and that the default data loads both on a first start and after the save files are overwritten
 * with bytes the loader cannot use. Both tests go through the GameTestCase helpers (start,
 * skipIntro, tap, restart) and read state through DataManager. The first test writes GameData's
 * public fields by reflection and compares them the same way after the restart.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.SystemConfigObject;
import com.zenvetix.en.gm.ridinghero.game.data.AchievementData;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;

import java.io.OutputStream;
import java.lang.reflect.Field;

import org.junit.Test;

/** Progress, flags and settings survive a restart; what is loaded when nothing usable is saved. */
public class SavedProgressTest extends GameTestCase {
	/**
	 * Both tests need the main menu before they tap its buttons, and skipIntro must land there.
	 */
	private void toMenu() {
		skipIntro();
		assertTrue(scene() instanceof MainMenu);
	}

	/** Gives every stored field of the game data a value of its own (flags flipped from their defaults). */
	private static void fill(GameData pData) throws Exception {
		// Booleans are flipped against a fresh GameData, so every stored flag differs from its
		// default. A field that was not saved would come back as its default and fail the check.
		GameData defaults = new GameData();
		int v = 1;
		for (Field f : GameData.class.getFields()) {
			// Season fields get distinct values in field order, so the first match gets 101 and
			// the next 102. Calling fill again on a new object rebuilds the same values, which
			// relies on getFields giving the same order both times.
			if (f.getName().matches("(spring|summer|autumn|winter)_(distance|gold|total|id)")) {
				f.set(pData, 100 + v++);
			} else if (f.getType() == boolean.class) {
				f.set(pData, !f.getBoolean(defaults));
			}
		}
	}

	@Test
	public void progressFlagsAchievementsAndSettingsSurviveARestart() throws Exception {
		start();
		toMenu();
		fill(DataManager.getGameData());
		// Achievements are saved explicitly next to the game data, because the loop after the
		// restart expects every entry in the list to be reached.
		AchievementData.saveAchievement();
		DataManager.getSaveLoadManager().saveGameData();
		// Tapping the on buttons turns sound and shake off. After the restart, AudioManager must
		// be disabled and the off buttons must show.
		tap("button_soundon");
		tap("button_shakeon");

		restart();
		GameData expected = new GameData();
		fill(expected);
		GameData loaded = DataManager.getGameData();
		for (Field f : GameData.class.getFields()) {
			// Only flags and the score-like fields are compared. Other public fields may
			// legitimately differ from a fresh GameData.
			if (f.getType() == boolean.class || f.getName().matches(".*_(distance|gold|total|id)")) {
				assertEquals(f.getName(), f.get(expected), f.get(loaded));
			}
		}
		for (AchievementData ad : loaded.achievementList) {
			assertTrue("achievement " + ad.getId(), ad.getIsReach());
		}
		assertFalse(AudioManager.isEnabled());
		toMenu();
		assertTrue(entity("button_soundoff").isVisible());
		assertFalse(entity("button_soundon").isVisible());
		assertTrue(entity("button_shakeoff").isVisible());
		assertFalse(entity("button_shakeon").isVisible());
	}

	@Test
	public void nothingSavedOrAnUnreadableSaveGivesTheDefaults() throws Exception {
		start();
		// Pass 0 checks a first start with nothing saved. Pass 1 runs after both save files were
		// replaced with two bytes, and it must give the same defaults.
		for (int pass = 0; pass < 2; pass++) {
			GameData gd = DataManager.getGameData();
			assertTrue(gd.spring_unlock);
			assertFalse(gd.summer_unlock);
			assertTrue(gd.show_help);
			assertTrue(gd.show_course);
			assertEquals(0, (int) gd.winter_total);
			assertFalse(gd.achievementList.get(0).getIsReach());
			SystemConfigObject cfg = DataManager.getSaveLoadManager().getSystemConfig();
			assertTrue(cfg.getSound());
			assertTrue(cfg.getVibrate());
			for (String file : new String[] { "gamedata.dat", "systemconfig.dat" }) {
				// Mode 0 is Context.MODE_PRIVATE, which replaces the file's existing contents.
				OutputStream out = mActivity.openFileOutput(file, 0);
				out.write(new byte[] { 0x0F, 0x01 });
				out.close();
			}
			restart();
		}
	}
}
