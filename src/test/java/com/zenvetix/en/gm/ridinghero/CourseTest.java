package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.junit.Test;

/** Job 7: on a fresh install the first game plays the demo course, then the course flag is cleared and saved. */
public class CourseTest extends GameTestCase {
	@Test
	public void theFirstGamePlaysTheDemoCourseOnce() {
		start();
		skipIntro();
		tap("button_begin");
		tap("button_skip");
		tap("button_play_spring");
		GameScene game = (GameScene) scene();
		tick(3);
		assertTrue(game.getMeters() > 0);
		assertFalse("the demo has no countdown", entity("text_ready").isVisible());
		mActivity.onBackPressed();
		assertNull("back does not pause the demo", game.getScene().getChildScene());
		for (int i = 0; i < 40 && DataManager.getGameData().show_course; i++) {
			tick(1);
		}
		assertFalse(DataManager.getGameData().show_course);
		tick(3);
		assertTrue("the first round counts down", entity("text_ready").isVisible() || entity("text_go").isVisible());

		restart();
		assertFalse("saved", DataManager.getGameData().show_course);
	}
}
