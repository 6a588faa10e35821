/*
 * Tests that pausing a round freezes game progress while the engine keeps updating. The tests
 * drive the game through the GameTestCase helpers start, tap, touch and tick, and read private
 * framework state by reflection. enter leads each round test to a map. child reads the scene's
 * current child scene, which tells whether the pause overlay is up, and tapChild presses buttons
 * inside that overlay. The last test drives TimeManager directly to show that its timers stop
 * under a global pause while an engine update handler keeps counting frames.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.saveload.SaveLoadManager;
import com.zenvetix.en.gm.ridinghero.scene.GamePauseScene;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;

import org.andengine.audio.music.Music;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.RectangularShape;
import org.junit.Test;

/** Pausing a round, and the framework timers and child scenes it rests on. */
public class PauseTest extends GameTestCase {
	/** A returning player (help and course done, summer unlocked) skips the intro and starts a map. */
	private GameScene enter(String pMap) {
		// start launches the game and skipIntro gets past the opening, so the main menu's buttons
		// can be tapped.
		start();
		skipIntro();
		// The flags are set before tapping begin, so the help and course screens stay closed and
		// the summer map's play button can be used.
		DataManager.getGameData().show_help = false;
		DataManager.getGameData().show_course = false;
		DataManager.getGameData().summer_unlock = true;
		tap("button_begin");
		tap("button_play_" + pMap);
		// The cast assumes that tapping a play button switches straight to a GameScene.
		return (GameScene) scene();
	}

	private SceneBase child() {
		try {
			// The field is declared on SceneBase, so it is looked up on that class and not on the
			// runtime class of scene(); the tests expect it to be null when no child scene is
			// attached.
			java.lang.reflect.Field f = SceneBase.class.getDeclaredField("mCurrentChildScene");
			f.setAccessible(true);
			return (SceneBase) f.get(scene());
		} catch (ReflectiveOperationException e) {
			// Reflection failures become assertion errors, so a renamed field fails the test
			// instead of surfacing as a checked exception.
			throw new AssertionError(e);
		}
	}

	private BaseEntity childEntity(String pName) {
		return child().getEntityManager().getEntity(pName);
	}

	private void tapChild(String pName) {
		// The tap(name) helper does not reach entities inside the child scene, so the child's
		// entity is looked up and tapped at its centre, converted to scene coordinates.
		RectangularShape shape = (RectangularShape) childEntity(pName).getEntity();
		float[] c = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(c[0], c[1]);
	}

	@SuppressWarnings("unchecked")
	private boolean runMusicPlays() {
		try {
			// sMusics is static, so f.get(null) reads it; the lookup expects a "music_run" entry,
			// otherwise get returns null and isPlaying throws.
			java.lang.reflect.Field f = MusicManager.class.getDeclaredField("sMusics");
			f.setAccessible(true);
			return ((java.util.Map<String, Music>) f.get(null)).get("music_run").isPlaying();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private String distance() {
		// The text shown on screen is compared before and after ticks to show whether the HUD
		// stopped updating.
		return ((org.andengine.entity.text.Text) entity("text_distance").getEntity()).getText().toString();
	}

	@Test
	public void pauseFreezesTheRoundAndItsMenuWorks() {
		GameScene game = enter("summer"); // its menu branch stops the rain
		// The round runs for 4.5 s, so it is running with its music on before the pause.
		tick(4.5f);
		assertTrue(runMusicPlays());
		tap("button_pause");
		assertTrue(child() instanceof GamePauseScene);
		assertFalse(runMusicPlays());
		// Meters, HUD text and knight state are saved here; after two seconds of ticks under the
		// overlay, all three must be unchanged.
		float meters = game.getMeters();
		String shown = distance();
		Object state = game.getKnight().getCurrentState();
		tick(2);
		assertEquals(meters, game.getMeters(), 0f);
		assertEquals(shown, distance());
		touch(MotionEvent.ACTION_DOWN, 60, 400); // the jump button under the overlay
		assertSame("the touch goes to the overlay", state, game.getKnight().getCurrentState());
		touch(MotionEvent.ACTION_UP, 60, 400);

		// Each toggle is checked in three places: the saved system config, the global AudioManager
		// switch, and which of the paired on and off buttons is visible.
		SaveLoadManager save = DataManager.getSaveLoadManager();
		tapChild("button_soundon");
		assertFalse(save.getSystemConfig().getSound());
		assertFalse(AudioManager.isEnabled());
		assertTrue(childEntity("button_soundoff").isVisible());
		assertFalse(childEntity("button_soundon").isVisible());
		tapChild("button_soundoff");
		assertTrue(save.getSystemConfig().getSound());
		assertTrue(AudioManager.isEnabled());
		tapChild("button_shakeon");
		assertFalse(save.getSystemConfig().getVibrate());
		assertTrue(childEntity("button_shakeoff").isVisible());
		tapChild("button_shakeoff");
		assertTrue(save.getSystemConfig().getVibrate());
		assertTrue(childEntity("button_shakeon").isVisible());

		// Resuming restarts the music at once, but the overlay is only gone after a tick.
		tapChild("button_resume");
		assertTrue(runMusicPlays());
		tick(1);
		assertNull(child());
		assertTrue(game.getMeters() > meters);
		assertNotEquals(shown, distance());

		tap("button_pause");
		// Leaving through the overlay's menu button must reach MainMenu; the fresh spring round
		// that follows shows that the pause did not leave framework time stopped.
		tapChild("button_menu");
		tick(0.2f);
		assertTrue(scene() instanceof MainMenu);
		tap("button_begin");
		tap("button_play_spring");
		tick(5);
		assertTrue("framework time runs again", ((GameScene) scene()).getMeters() > 0);
	}

	@Test
	public void backAndTheActivityPausingPauseOnlyARunningRound() {
		enter("spring");
		// Back during the countdown, and an activity pause and resume, must not open the overlay:
		// child stays null after 0.5 s.
		mActivity.onBackPressed();
		mController.pause().resume();
		tick(0.5f);
		assertNull("no pause during the countdown", child());
		// After 4 more seconds the round is running, so back now opens GamePauseScene.
		tick(4);
		mActivity.onBackPressed();
		assertTrue(child() instanceof GamePauseScene);
		tapChild("button_resume");
		tick(0.5f);
		assertNull(child());
		assertTrue(runMusicPlays());
		// An activity pause alone also opens the overlay, and the engine resume after it restarts
		// neither the music nor the meters.
		mController.pause();
		assertTrue(child() instanceof GamePauseScene);
		mController.resume();
		assertFalse("the overlay's stop holds over the engine resume", runMusicPlays());
		float meters = ((GameScene) scene()).getMeters();
		tick(1);
		assertTrue(child() instanceof GamePauseScene);
		assertEquals(meters, ((GameScene) scene()).getMeters(), 0f);
	}

	@Test
	public void timersFreezeUnderPauseButTheEngineRuns() {
		start();
		// n[0] counts engine updates, n[1] counts fires of timer a and n[2] counts fires of timer
		// b.
		final int[] n = new int[3];
		mActivity.getEngine().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float s) {
				n[0]++;
			}
		});
		Timer watch = TimeManager.createTimer();
		final IntervalTimer[] b = new IntervalTimer[1];
		// a and b share a 0.5 s period and b is created after a. n[2] staying 0 shows that b,
		// destroyed inside a's callback, never fires, and that destroying it a second time does no
		// harm.
		IntervalTimer a = TimeManager.createIntervalTimer(0.5f, t -> {
			n[1]++;
			TimeManager.destroyTimer(b[0]); // destroyed in the same tick, before b's turn
			TimeManager.destroyTimer(b[0]);
		});
		b[0] = TimeManager.createIntervalTimer(0.5f, t -> n[2]++);
		// 1.05 s gives a two fires, at 0.5 and 1.0 s, and puts the stopwatch at 1 s or more.
		tick(1.05f);
		assertEquals(2, n[1]);
		assertEquals(0, n[2]);
		float time = watch.getTimeSecond();
		assertTrue(time >= 1f);

		// Under TimeManager.pause the engine keeps calling update handlers (over 100 times in 2
		// s), while the interval timer and the stopwatch hold still.
		TimeManager.pause();
		n[0] = 0;
		tick(2);
		assertTrue(n[0] > 100);
		assertEquals(2, n[1]);
		assertEquals(time, watch.getTimeSecond(), 0f);
		TimeManager.resume();
		// watch.pause stops only the stopwatch: after the global resume, a fires a third time
		// within 0.5 s while the stopwatch keeps its value.
		watch.pause();
		tick(0.5f);
		assertEquals(3, n[1]);
		assertEquals(time, watch.getTimeSecond(), 0f);

		// destroyTimer must accept null and an already destroyed timer; once a is gone, another
		// second adds no fires.
		TimeManager.destroyTimer(null);
		TimeManager.destroyTimer(a);
		TimeManager.destroyTimer(a);
		tick(1);
		assertEquals(3, n[1]);
	}
}
