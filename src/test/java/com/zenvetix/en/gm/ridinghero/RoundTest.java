/*
 * Plays full rounds through the map select with a scripted player. The tests check the countdown,
 * the HUD, scoring, hearts, saved bests, the game-over buttons and the finishing tent, along with
 * the config files and the round spawner. playFrame is one 16 ms frame: when acting, it reads
 * positions from GameWorld's private lists to decide whether to hold the jump button or tap
 * attack. mHold times the jump release and mLowestY records the knight's smallest y. playTo and
 * runToGameOver repeat playFrame, while assertHearts and assertSaved read the HUD and the
 * game-over panel. The last two tests check ConfigManager and RoundSpawner without playing.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.entity.Barrier;
import com.zenvetix.en.gm.ridinghero.entity.Bucket;
import com.zenvetix.en.gm.ridinghero.entity.Eagle;
import com.zenvetix.en.gm.ridinghero.entity.MyCharacter;
import com.zenvetix.en.gm.ridinghero.game.GameWorld;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.scene.AchievementScene;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;
import com.zenvetix.en.gm.ridinghero.scene.HistoryScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** A round from ready to the tent or game over, on each of the four maps. */
public class RoundTest extends GameTestCase {
	/**
	 * Frames until the held jump button is released; a new jump is pressed only while it is 0.
	 */
	private int mHold;
	/**
	 * Smallest knight y since a test last set it to 999; it is checked against a bound to show
	 * that a jump happened.
	 */
	private float mLowestY;

	/** Starts with the help and the course already seen (saved) and opens the map from the map select. */
	private GameScene playMap(String map, boolean fromIntro) {
		// With fromIntro false the caller must already be on the main menu, as after tapping the
		// game-over menu button.
		if (fromIntro) {
			if (mActivity == null) start();
			GameData gd = DataManager.getGameData();
			gd.show_course = false;
			gd.show_help = false;
			// Every map except spring unlocks the others, so a spring round can still show that
			// reaching 505 m unlocks summer.
			gd.summer_unlock = gd.autumn_unlock = gd.winter_unlock = !map.equals("spring");
			DataManager.getSaveLoadManager().saveGameData();
			playIntro();
		}
		tap("button_begin");
		tick(1);
		tap("button_play_" + map);
		tick(0.5f);
		return (GameScene) scene();
	}

	private GameScene game() {
		return (GameScene) scene();
	}


	private void press(String name, int action) {
		// Presses an entity's centre, converted to scene coordinates, with any action, so the jump
		// button can stay down across frames.
		org.andengine.entity.shape.RectangularShape s = (org.andengine.entity.shape.RectangularShape) entity(name).getEntity();
		float[] c = s.convertLocalToSceneCoordinates(s.getWidth() / 2, s.getHeight() / 2);
		touch(action, c[0], c[1]);
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> world(String field) {
		try {
			java.lang.reflect.Field f = GameWorld.class.getDeclaredField(field);
			f.setAccessible(true);
			return (List<T>) f.get(game().getGameWorld());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** One frame of a player who watches the track: holds jump over obstacles, cuts enemies, jumps at eagles. */
	private void playFrame(boolean act) {
		float ky = game().getKnight().getEntity().getY();
		mLowestY = Math.min(mLowestY, ky);
		boolean jump = false, attack = false;
		if (act) {
			// Each obstacle not yet passed triggers a jump inside its x window: 300 to 340 for
			// barriers, 380 to 420 for buckets.
			for (Barrier b : this.<Barrier>world("mBarriers")) jump |= !b.passed() && b.getX() >= 300 && b.getX() < 340;
			for (Bucket b : this.<Bucket>world("mBuckets")) jump |= !b.passed() && b.getX() >= 380 && b.getX() < 420;
			for (MyCharacter e : this.<MyCharacter>world("mEnemies")) {
				float x = e.getEntity().getX() + e.getConfig().getOffset();
				if (e instanceof Eagle) {
					// Eagles are jumped at x 450 to 500 and cut at 290 to 385 only while the
					// knight's y is 185 or less; other non-boss enemies are cut at 320 to 360.
					jump |= x >= 450 && x < 500;
					attack |= x <= 385 && x > 290 && ky <= 185;
				} else if (!e.isBoss()) {
					attack |= x >= 320 && x < 360;
				}
			}
		}
		// The release comes before the new press, so a jump that ends this frame can be followed
		// by another right away.
		if (mHold > 0 && --mHold == 0) press("button_jump", MotionEvent.ACTION_UP);
		if (jump && mHold == 0) {
			press("button_jump", MotionEvent.ACTION_DOWN);
			// 36 frames of 16 ms keep the jump held about 0.58 s.
			mHold = 36;
		}
		if (attack) {
			press("button_attack", MotionEvent.ACTION_DOWN);
			press("button_attack", MotionEvent.ACTION_UP);
		}
		// Each frame advances 16 ms, slightly less than 1/60 s.
		tick(0.016f);
	}

	private void playTo(float meters) {
		// 10000 frames (160 s) cap the loop, so a round that stops short of the target ends it;
		// the tests' assertions then report the shortfall.
		for (int i = 0; i < 10000 && game().getMeters() < meters; i++) playFrame(true);
	}

	/** Lets the knight run untouched until the game-over menu shows. */
	private void runToGameOver() {
		// 60 * 90 frames of 16 ms come to 86.4 s of game time.
		for (int i = 0; i < 60 * 90 && !entity("button_gameover_retry").isVisible(); i++) playFrame(false);
		assertTrue(entity("button_gameover_retry").isVisible());
	}

	private void assertHearts(int hp) {
		assertEquals(hp, game().getKnight().getConfig().getHp(), 0f);
		// The hearts disappear from hp1 up: heart i shows when i > 3 - hp, so with hp 2 only hp2
		// and hp3 show.
		for (int i = 1; i <= 3; i++) assertEquals("hp" + i, i > 3 - hp, entity("hp" + i).isVisible());
	}

	private void assertSaved(int gold, int distance, int total, boolean finished) {
		assertEquals(finished ? "GAME FINISHED" : "GAME OVER", text("text_gameover"));
		assertEquals(String.valueOf(gold), text("text_gameover_goldnum"));
		assertEquals(String.valueOf(distance), text("text_gameover_distancenum"));
		// The total shown must be gold plus distance, and the saved best total must equal the sum
		// of the given gold and distance.
		assertEquals(String.valueOf(gold + distance), text("text_gameover_totalnum"));
		assertEquals(total, gold + distance);
		for (String b : new String[] { "button_gameover_menu", "button_gameover_retry", "button_score", "button_achievement",
				"button_more", "button_share", "button_comment" }) assertTrue(b, entity(b).isVisible());
	}

	@Test
	public void springRoundFromReadyPastTheUnlockToGameOverAndRetry() {
		GameScene gs = playMap("spring", true);
		// At 0.7 s the ready text shows with the knight still off screen to the left; by 1.8 s go
		// shows; by 3.3 s the knight stands at x 200.
		tick(0.7f);
		assertTrue(entity("text_ready").isVisible());
		assertTrue(gs.getKnight().getEntity().getX() < 0);
		tick(1.1f);
		assertTrue(entity("text_go").isVisible());
		tick(1.5f);
		assertEquals(200f, gs.getKnight().getEntity().getX(), 0.01f);
		playTo(20);
		// The HUD shows the truncated meters followed by " M".
		assertEquals((int) (float) gs.getMeters() + " M", text("text_distance"));
		// The first child of Layer8 lies beyond x -100, which shows the background has scrolled.
		assertTrue(entity("Layer8").getEntity().getChild(0).getX() < -100);
		playTo(35);
		assertEquals("50", text("text_gold"));		// the row of five on the ground at 10 m
		mLowestY = 999;
		playTo(65);									// barrier at 28 m jumped (held), infantry at 48 m cut
		// The knight's y fell below 120 (260 - 140) while jumping the barrier.
		assertTrue(mLowestY < 260 - 140);
		assertHearts(3);
		assertEquals(1, (int) gs.getGameWorld().enemyKill);
		assertEquals("60", text("text_gold"));
		playTo(125);								// stone jumped, wine picked up
		Sprite power = (Sprite) entity("power_progress").getEntity();
		// One wine fills half the power bar: the bar's width equals half its texture region width,
		// within half a pixel.
		assertEquals(power.getTextureRegion().getWidth() / 2, power.getWidth(), 0.5f);
		playTo(505);
		GameData gd = DataManager.getGameData();
		// Passing 505 m unlocks summer and its achievement, and the unlock text shows.
		assertTrue(gd.summer_unlock && gd.cj_unlock_summer);
		assertTrue(entity("unlock_text").isVisible());

		runToGameOver();
		int gold = gs.getGameWorld().getGoldNum().intValue();
		// the untouched knight falls, or reaches the tent when the drawn rest of the map hurts too little
		assertSaved(gold, gd.spring_distance, gd.spring_total, text("text_gameover").equals("GAME FINISHED"));
		assertEquals(gold, (int) gd.spring_gold);
		assertTrue(gd.spring_distance > 505);

		// Retry restarts the same scene: ready shows again, gold and hearts are reset, and the
		// knight reaches x 200 once the countdown ends.
		tap("button_gameover_retry");
		tick(1.5f);
		assertTrue(entity("text_ready").isVisible());
		assertFalse(entity("text_gameover").isVisible());
		assertEquals("0", text("text_gold"));
		assertHearts(3);
		tick(3);
		assertEquals(200f, gs.getKnight().getEntity().getX(), 0.01f);
	}

	@Test
	public void autumnObstaclesAndEnemiesHurtUntilGameOver() {
		start();
		DataManager.getGameData().autumn_gold = 999;	// a better gold best stays
		GameScene gs = playMap("autumn", true);
		// eagle at 28 m flies over a running knight; stone at 48 m, tengjia at 68 m and bucket at 88 m each hit
		// (each hit pushes the rest back 10 m)
		for (int f = 0; f < 60 * 10 && gs.getMeters() < 50; f++) playFrame(false);
		assertHearts(3);
		StringBuilder hearts = new StringBuilder();
		for (int f = 0; f < 60 * 30 && !entity("button_gameover_retry").isVisible(); f++) {
			int hp = (int) (float) gs.getKnight().getConfig().getHp();
			// Each new hp value is recorded once, so the string lists the hearts in the order they
			// were lost, ending at 0.
			if (hearts.length() == 0 || hearts.charAt(hearts.length() - 1) != '0' + hp) hearts.append(hp);
			playFrame(false);
		}
		assertEquals("3210", hearts.toString());
		assertHearts(0);
		GameData gd = DataManager.getGameData();
		assertSaved(20, gd.autumn_distance, gd.autumn_total, false);	// two of the gold arc on the ground line
		assertTrue(gd.autumn_distance < 150);
		assertEquals(999, (int) gd.autumn_gold);
		assertFalse(gd.cj_unlock_winter);

		tap("button_more");
		// Robolectric's shadow records each started intent: more apps opens its activity, share
		// opens a chooser, and comment opens a view intent whose data ends with the app's package
		// id.
		assertEquals(WSWMoreAppsActivityEn.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
		tap("button_share");
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(mActivity).getNextStartedActivity().getAction());
		tap("button_comment");
		Intent store = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().endsWith("id=" + mActivity.getPackageName()));
		tap("button_score");
		tick(1);
		assertTrue(scene() instanceof HistoryScene);
	}

	@Test
	public void summerAutumnAndWinterOpeningsArePlayable() {
		String[] maps = { "summer", "autumn", "winter" };
		int[] kills = { 3, 2, 3 };		// tengjia + infantry + assassin; eagle + tengjia; eagle + infantry + assassin
		for (int m = 0; m < 3; m++) {
			// Only the first map goes through the intro; later maps start from the main menu that
			// button_gameover_menu leads to.
			GameScene gs = playMap(maps[m], m == 0);
			playTo(135);
			assertHearts(3);
			assertEquals(maps[m], kills[m], (int) gs.getGameWorld().enemyKill);
			Sprite power = (Sprite) entity("power_progress").getEntity();
			assertEquals(power.getTextureRegion().getWidth() / 2, power.getWidth(), 0.5f);
			runToGameOver();
			GameData gd = DataManager.getGameData();
			// Picks the saved bests of the map just played, in the order gold, distance, total.
			int[] best = m == 0 ? new int[] { gd.summer_gold, gd.summer_distance, gd.summer_total }
					: m == 1 ? new int[] { gd.autumn_gold, gd.autumn_distance, gd.autumn_total }
					: new int[] { gd.winter_gold, gd.winter_distance, gd.winter_total };
			assertSaved(best[0], best[1], best[2], false);
			// The best gold must exceed ten times the expected kills, and the best distance must
			// exceed 135 m.
			assertTrue(best[0] > 10 * kills[m] && best[1] > 135);
			tap("button_gameover_menu");
			tick(1);
			assertTrue(scene() instanceof MainMenu);
		}
	}

	@Test
	public void aMapPlayedToItsEndFinishesInTheTent() {
		start();
		DataManager.getConfigManager().getMapConfig("spring").setIsLoop("false");	// the opening alone: finish at 124 + 30 m
		GameScene gs = playMap("spring", true);
		playTo(150);
		assertFalse(entity("tent_bg").isVisible());
		// The tent shows between 150 and 156 m, and the acting player then walks the knight past x
		// 800 before the panel shows.
		playTo(156);
		assertTrue(entity("tent_bg").isVisible());
		for (int i = 0; i < 60 * 20 && !entity("button_gameover_retry").isVisible(); i++) playFrame(true);
		assertTrue(gs.getKnight().getEntity().getX() > 800);	// walked into the tent
		GameData gd = DataManager.getGameData();
		assertSaved(gd.spring_gold, gd.spring_distance, gd.spring_total, true);
		assertTrue(gd.spring_distance >= 154 && gd.spring_distance < 160);
		assertEquals(gd.spring_distance + "M", text("text_gameover_finishmetersnum"));
		assertTrue(gd.cj_spring_completed);
		assertFalse(gd.summer_unlock);
		tap("button_achievement");
		tick(1);
		assertTrue(scene() instanceof AchievementScene);
	}

	@Test
	public void fastModeRunsTheRoundFourFasterThanTheConfig() {
		start();
		DataManager.getGameData().is_fast = true;	// saved by the course on a slow device
		GameScene gs = playMap("spring", true);
		tick(3.5f);
		// After the countdown, fast mode adds 4 to the configured speed.
		assertEquals(gs.getGameConfig().getSpeed() + 4f, GameDefs.getSpeed(), 0f);
	}

	@Test
	public void configFilesLoadIntoTheirConfigsThroughConfigManager() {
		start();
		com.zenvetix.en.gm.ridinghero.data.config.ConfigManager cm = DataManager.getConfigManager();
		com.zenvetix.andengine.config.entity.CharacterConfig knight = cm.getCharacterListConfig().getCharacterConfig("Knight");
		assertEquals(3f, knight.getHp(), 0f);
		for (String state : new String[] { "RunState", "JumpState", "FallState", "AttackState", "FlyState", "IdleState",
				"InjuredState", "DeadState" }) assertNotNull(state, knight.getStateConfig(state));
		for (String c : new String[] { "Infantry", "Assassin", "Tengjia", "SeniorInfantry", "SeniorAssassin", "SeniorTengjia", "Eagle" })
			assertEquals(c, cm.getCharacterListConfig().getCharacterConfig(c).getName());
		assertEquals(8f, cm.getGameConfig().getSpeed(), 0f);
		assertEquals(4, cm.getGameConfig().getAllBackGroundLayers().size());
		assertEquals("60-120", cm.getGameConfig().getWeatherConfig().getRainGap());
		com.zenvetix.en.gm.ridinghero.data.config.GameObject objects = cm.getMapObjectConfig();
		java.util.Set<String> kinds = new java.util.HashSet<String>(java.util.Arrays.asList("Barrier", "Stone", "Hole", "Bucket", "Gold",
				"Heart", "Wine", "Infantry", "Assassin", "Tengjia", "Eagle", "SeniorInfantry", "SeniorAssassin", "SeniorTengjia"));
		for (String map : new String[] { "spring", "summer", "autumn", "winter", "course" }) {
			com.zenvetix.en.gm.ridinghero.data.config.MapConfig mc = cm.getMapConfig(map);
			// Each map entry holds a distance id and an object id; the distance id must resolve,
			// and every object in the group must be one of the listed kinds.
			for (String entry : mc.getMap().split(";")) {
				String[] e = entry.split(",");
				assertNotNull(map + " " + e[0], objects.getDistanceConfigById(e[0]));
				for (com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig g : objects.getGameObjectById(e[1]).getAllGameObject())
					assertTrue(map + " " + g.getMid(), kinds.contains(g.getMid()));
			}
			// The random ids and the insert ids, with their "number:" prefixes removed and ';'
			// turned to ',', must all resolve. Example: an insert of "6:x;15:y" adds ",x,y". Equal
			// sizes show that no id was dropped.
			String ids = mc.getRandomObject() + (mc.getInsertObject().isEmpty() ? "" : "," + mc.getInsertObject().replaceAll("\\d+:", "").replace(';', ','));
			if (!ids.equals("")) assertEquals(map, ids.split(",").length, objects.getRandomObject(ids).size());
		}
		// Map lookup is case sensitive.
		assertNull(cm.getMapConfig("Spring"));
	}

	@Test
	public void theSpawnerDrawsObjectsAndShrinkingGapsWithTheMapsWeights() {
		start();
		java.util.Map<String, Integer> drawn = new java.util.HashMap<String, Integer>();
		java.util.Set<String> gaps = new java.util.HashSet<String>();
		for (int run = 0; run < 100; run++) {
			List<com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig> list = new com.zenvetix.en.gm.ridinghero.game.spawner.RoundSpawner(
					null, "spring", new GameScene()).initGameObject();
			java.util.List<List<com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig>> groups = new java.util.ArrayList<>();
			float last = 0;
			for (com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig g : list) {
				assertTrue(g.getMdistance() >= last);
				last = g.getMdistance();
				// seqNum starts at 1 and grows by at most one from object to object in sorted
				// order, so a new group opens when it passes the count.
				if (g.getSeqNum() > groups.size()) groups.add(new java.util.ArrayList<>());
				groups.get(g.getSeqNum() - 1).add(g);
			}
			assertEquals(7 + 30 + 5 + 2, groups.size());		// the opening, 30 draws, a wine or heart after every 6, a boss after every 15
			assertEquals(28f, groups.get(1).get(0).getMdistance(), 0f);
			assertEquals(124f, groups.get(6).get(0).getMdistance(), 0f);
			for (int k = 7; k < groups.size(); k++) {
				String kind = groups.get(k).get(0).getMid() + groups.get(k).size() + groups.get(k).get(groups.get(k).size() - 1).getMup();
				drawn.merge(kind, 1, Integer::sum);
				List<com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig> prev = groups.get(k - 1);
				String p = prev.get(0).getMid();
				// The spacing taken up by the previous group is 12 m after three infantry, 8 after
				// gold, wine or heart, 15 after a senior, else 10. The gap is the rest: groups 17
				// m apart after a barrier give 7.
				int prevGap = prev.size() == 3 && p.equals("Infantry") ? 12 : p.matches("Gold|Wine|Heart") ? 8 : p.startsWith("Senior") ? 15 : 10;
				int gap = (int) (groups.get(k).get(0).getMdistance() - prev.get(0).getMdistance()) - prevGap;
				// r rises by one every ten draws, up to 3, moving the allowed gap from 4 to 8 down
				// to 1 to 5.
				int r = Math.min((k - 7) / 10, 3);
				assertTrue(k + ": " + gap, gap >= 4 - r && gap <= 8 - r);
				gaps.add(r + ":" + gap);
			}
		}
		// Four ranges of five gap values each, so 20 pairs.
		assertEquals(5 + 5 + 5 + 5, gaps.size());		// every gap of each range is drawn
		// the eight random objects (the soldiers count as Infantry3) share 30 draws a round, about 375 each in 100 rounds
		for (String kind : new String[] { "Barrier1null", "Stone1null", "Gold5null", "Gold5230", "Barrier4170", "Infantry1null", "Assassin1null", "Infantry3null" })
			assertTrue(kind + " " + drawn.get(kind), drawn.get(kind) > 280 && drawn.get(kind) < 470);
		// Five wine or heart groups a round over 100 rounds make 500; two bosses a round make 200.
		assertEquals(500, drawn.get("Wine1null") + drawn.get("Heart1220"), 0);
		assertEquals(200, drawn.get("SeniorAssassin1null") + drawn.get("SeniorInfantry1null"), 0);
	}
}
