/*
 * Plays the first game of a fresh install to check the demo course. It runs with no countdown and
 * ignores back. It holds three boss fights, each counted on the tick where isFightBoss turns true.
 * When it ends, show_course is cleared. Afterwards the first real round counts down, jump and
 * attack respond, and after a restart the flag is still false.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Knight;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.entity.IEntity;
import org.junit.Test;

/** On a fresh install the first game plays the demo course, then the course flag is cleared and saved. */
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
		int fights = 0;
		boolean fighting = false;
		// At most 600 ticks of 0.1 s, or 60 s, pass before the flag must clear. Only the
		// false-to-true change of isFightBoss is counted, so a fight that lasts many ticks counts
		// once.
		for (int i = 0; i < 600 && DataManager.getGameData().show_course; i++) {
			tick(0.1f);
			fights += !fighting && game.getGameWorld().isFightBoss() ? 1 : 0;
			fighting = game.getGameWorld().isFightBoss();
		}
		assertFalse(DataManager.getGameData().show_course);
		assertEquals("a point fight and two arc fights", 3, fights);
		tick(3);
		assertTrue("the first round counts down", entity("text_ready").isVisible() || entity("text_go").isVisible());

		tick(2);
		IEntity knight = game.getKnight().getEntity();
		float ground = knight.getY();
		// A press held at camera point 60,400 must lift the knight more than 50 units within 0.3
		// s.
		touch(MotionEvent.ACTION_DOWN, 60, 400);
		tick(0.3f);
		assertTrue("the jump works after the course", knight.getY() < ground - 50);
		touch(MotionEvent.ACTION_UP, 60, 400);
		tick(1.5f);
		tap("button_attack");
		assertEquals(Knight.AttackState.class, game.getKnight().getCurrentState().getClass());

		// The flag must still be false in the newly created activity, which shows the cleared
		// value was written to the save file.
		restart();
		assertFalse("saved", DataManager.getGameData().show_course);
	}
}
