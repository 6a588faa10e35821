/*
 * Plays rounds with a scripted player to test the power flight, boss fights won or lost by touch,
 * and the weather on each map. play opens a map with all maps unlocked and a second wine inserted
 * into spring. step plays one 60 Hz frame of a player who jumps obstacles, strikes soldiers and,
 * while mFight is true, works the boss fights. playUntil repeats step until a condition holds or
 * the time budget runs out. mHold, mFight and mTouched carry state from frame to frame for step,
 * jumpIf and fightBoss, and close ends one game before play opens another in the same test.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.entity.MyCharacter;
import com.zenvetix.en.gm.ridinghero.game.GameWorld;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.scene.GamePowerScene;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The power flight from wine, boss fights by touch, and weather per map. */
public class PowerBossWeatherTest extends GameTestCase {
	/**
	 * Frames left before a held jump is released; 0 means no jump is held, and while it is above 0
	 * step starts no new jump or strike.
	 */
	private int mHold;
	/**
	 * When false, step leaves boss fights alone so the tests can lose them.
	 */
	private boolean mFight = true;
	/**
	 * Boss sprites already handled; Set.add returns false for a repeat, so no point is tapped or
	 * dragged twice.
	 */
	private final Set<IEntity> mTouched = new HashSet<IEntity>();

	/** Opens the map the player's way, with the first-run course already played and all maps unlocked. */
	private GameScene play(String pMap) {
		start();
		playIntro();
		GameData data = DataManager.getGameData();
		data.show_course = false;
		data.summer_unlock = data.autumn_unlock = data.winter_unlock = true;
		DataManager.getSaveLoadManager().saveGameData();
		// a second wine right after spring's first, so that the meter fills at a known place
		com.zenvetix.en.gm.ridinghero.data.config.MapConfig spring = DataManager.getConfigManager().getMapConfig("spring");
		// String.replace changes every occurrence, so each "d10,o_wine;" entry in spring's map
		// gets a second wine 5 m after it.
		spring.setMap(spring.getMap().replace("d10,o_wine;", "d10,o_wine;d5,o_wine;"));
		tap("button_begin");
		// The skip button is not always there, so it is tapped only when found.
		if (entity("button_skip") != null) {
			tap("button_skip");
		}
		tap("button_play_" + pMap);
		return game();
	}

	/** The player closes the game before opening another map. */
	private void close() {
		// The controller goes through pause, stop and destroy in lifecycle order and is then
		// dropped.
		mController.pause().stop().destroy();
		mController = null;
	}

	private GameScene game() {
		return (GameScene) scene();
	}

	private SceneBase child() {
		return get(SceneBase.class, game(), "mCurrentChildScene");
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Class<?> pClass, Object pObject, String pField) {
		try {
			Field f = pClass.getDeclaredField(pField);
			f.setAccessible(true);
			return (T) f.get(pObject);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private List<Object> world(String pList) {
		// The copy is a snapshot: the flight loop compares one frame's enemies with the next
		// frame's, so the old list must stay unchanged by tick.
		return new ArrayList<Object>(get(GameWorld.class, game().getGameWorld(), pList));
	}

	private float hp() {
		return game().getKnight().getConfig().getHp();
	}

	/** One frame of a player who jumps obstacles, strikes soldiers and, while mFight, beats bosses. */
	private void step() {
		// The release comes first, so a jump held for 20 frames (a third of a second at 60 Hz)
		// ends before this frame decides anything new.
		if (mHold > 0 && --mHold == 0) {
			touch(MotionEvent.ACTION_UP, 40, 390);
		}
		if (game().getGameWorld().isFightBoss()) {
			if (mFight) {
				fightBoss();
			}
		} else if (mHold == 0) {
			// Distances are measured from knightRight (Knight_x + 140) to each object's x; a
			// barrier is jumped within 40 px ahead and a bucket within 60.
			float knightRight = GameDefs.Knight_x + 140;
			for (Object o : world("mBarriers")) {
				jumpIf(((Sprite) o).getX() - knightRight, 40);
			}
			for (Object o : world("mBuckets")) {
				jumpIf(((Sprite) o).getX() - knightRight, 60);
			}
			for (Object o : world("mEnemies")) {
				MyCharacter e = (MyCharacter) o;
				float d = e.getEntity().getX() - knightRight;
				// A non-boss soldier between 20 px behind and 30 px ahead of that point is struck
				// by a tap at (700, 390); bosses are left to fightBoss.
				if (!e.isBoss() && d > -20 && d < 30) {
					touch(MotionEvent.ACTION_DOWN, 700, 390);
					touch(MotionEvent.ACTION_UP, 700, 390);
				}
			}
		}
		tick(1 / 60f);
	}

	private void jumpIf(float pDistance, float pReach) {
		if (mHold == 0 && pDistance > 0 && pDistance < pReach) {
			touch(MotionEvent.ACTION_DOWN, 40, 390);
			mHold = 20;
		}
	}

	private List<Sprite> bossSprites(float pWidth) {
		List<Sprite> list = new ArrayList<Sprite>();
		// Boss sprites are told apart by width: points and handles are 72 wide, arcs 160. Only
		// visible ones count.
		IEntity layer = game().getScene().getChild(GameDefs.BOSS_FIGHT_LAYER);
		for (int i = 0; i < layer.getChildCount(); i++) {
			Sprite s = (Sprite) layer.getChild(i);
			if (s.isVisible() && s.getWidth() == pWidth) {
				list.add(s);
			}
		}
		return list;
	}

	/** Taps each boss point once as it shows, or drags each handle along its half ring to the other end. */
	private void fightBoss() {
		// With no arcs showing, each new 72 px sprite is a point tapped at its centre. With arcs,
		// it is a handle dragged round the arc on its side of the screen: index 0 for x below 400,
		// otherwise 1.
		List<Sprite> arcs = bossSprites(160);
		for (Sprite p : bossSprites(72)) {
			if (mTouched.add(p)) {
				float x = p.getX() + 36, y = p.getY() + 36;
				if (arcs.isEmpty()) {
					touch(MotionEvent.ACTION_DOWN, x, y);
					touch(MotionEvent.ACTION_UP, x, y);
				} else {
					Sprite arc = arcs.get(x < 400 ? 0 : 1);
					// A turned arc has its circle centre at the sprite's top edge and the path
					// runs to larger y; an unturned arc has its centre at y + 80 and the path runs
					// to smaller y.
					boolean turned = arc.getRotation() == 180;
					float cx = arc.getX() + 80, cy = turned ? arc.getY() : arc.getY() + 80;
					drag(x, y, cx, cy, x < cx ? -1 : 1, turned ? 1 : -1);
				}
			}
		}
	}

	/**
	 * The handle is moved in 12 steps along a half circle of radius 70, from the handle's side of
	 * the centre to the other side. Example: handle at x 330 with cx 400 gives pSide -1; the path
	 * passes x 400 at step 6 and ends at x 470.
	 */
	private void drag(float pX, float pY, float pCx, float pCy, int pSide, int pHalf) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		for (int i = 1; i <= 12; i++) {
			double a = Math.PI * i / 12;
			pX = (float) (pCx + pSide * 70 * Math.cos(a));
			pY = (float) (pCy + pHalf * 70 * Math.sin(a));
			touch(MotionEvent.ACTION_MOVE, pX, pY);
		}
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Plays until the condition holds, at most pSeconds of game time. */
	private void playUntil(float pSeconds, java.util.concurrent.Callable<Boolean> pCondition) {
		try {
			// Each step is 1/60 s, so pSeconds * 60 caps the frames. The condition is checked
			// before each step and once more for the assertion, so a condition with side effects,
			// such as the meter sampler, runs one extra time.
			for (int i = 0; i < pSeconds * 60 && !pCondition.call(); i++) {
				step();
			}
			assertTrue("not reached by " + game().getMeters() + " m", pCondition.call());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static final String[] WEATHER = { "rain_thick", "rain_long", "rain_normal", "rain_ground", "snow1", "snow2",
			"snow3", "snow4", "sand" };

	/** How many rain drops, snow flakes or sand clouds the player sees. */
	private int weather() {
		Set<Object> regions = new HashSet<Object>();
		for (String id : WEATHER) {
			// Weather sprites are matched by texture region, not by name, so every one in the
			// scene tree counts, wherever it sits.
			regions.add(WSWAndEngineActivity.getResourceManager().getTextureRegion(game(), id));
		}
		regions.remove(null); // not loaded for this map
		return count(game().getScene(), regions);
	}

	private int count(IEntity pEntity, Set<Object> pRegions) {
		// An invisible entity hides its whole subtree, so nothing under it is counted.
		if (!pEntity.isVisible()) {
			return 0;
		}
		int n = pEntity instanceof Sprite && pRegions.contains(((Sprite) pEntity).getTextureRegion()) ? 1 : 0;
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			n += count(pEntity.getChild(i), pRegions);
		}
		return n;
	}

	private boolean shown(String pName) {
		return entity(pName).isVisible();
	}

	@Test
	public void twoWinesFillThePowerMeterForTheCutInAndTheFlightClearsTheColumn() {
		play("spring");
		// The bar's width is sampled every frame, because the power is spent by the time the
		// cut-in opens; only the maximum shows that it had filled.
		final Sprite bar = (Sprite) entity("power_progress").getEntity();
		final float[] fill = { 0 };
		playUntil(30, () -> {
			fill[0] = Math.max(fill[0], bar.getWidth());
			return child() instanceof GamePowerScene;
		});
		assertTrue("one wine half fills the meter", fill[0] > 0);
		assertEquals("the power is spent", 0, bar.getWidth(), 0.01);
		assertTrue(game().getKnight().isFlying());
		float meters = game().getMeters();
		tick(0.2f);
		assertEquals("the game waits under the cut-in", meters, game().getMeters(), 0.01);
		// The flight checks begin once the cut-in overlay has closed.
		playUntil(3, () -> child() == null);

		float hp = hp();
		List<Object> met = new ArrayList<Object>();
		int killed = 0;
		// An enemy present in the last frame that is gone now while still at x above 0 counts as
		// cut down by the flight, not as scrolled off the left edge.
		while (game().getKnight().isFlying()) {
			for (Object e : met) {
				MyCharacter c = (MyCharacter) e;
				if (!world("mEnemies").contains(c) && c.getEntity().getX() > 0) {
					killed++;
				}
			}
			met = world("mEnemies");
			tick(1 / 60f);
		}
		assertTrue("the flight cuts down what it meets", killed > 0);
		// The flight costs no health, and afterwards the world speed returns to GameDefs.getSpeed.
		assertEquals(hp, hp(), 0);
		assertEquals("the run goes on at its speed", GameDefs.getSpeed(), game().getGameWorld().getSpeed(), 0.01);
	}

	@Test
	public void eachBossIsBeatenByTouch() {
		Set<String> beaten = new HashSet<String>();
		// Each map opens in a fresh game; beaten collects boss class and fight type, to show the
		// point fight and both arc bosses come up and are won.
		for (String map : new String[] { "summer", "autumn", "winter" }) {
			play(map);
			playUntil(20, () -> game().getGameWorld().isFightBoss());
			// The boss is read from GameWorld's private field when the fight starts, for the
			// checks after it ends.
			MyCharacter boss = get(GameWorld.class, game().getGameWorld(), "boss");
			assertTrue(shown("boss_bg"));
			assertFalse(shown("button_jump"));
			float hp = hp();
			// won at the last touch, long before the fight's 4 s run out
			playUntil(2, () -> !shown("boss_bg"));
			tick(0.5f);
			assertEquals("the knight is unhurt", hp, hp(), 0);
			assertFalse("the boss is gone", world("mEnemies").contains(boss));
			assertTrue(shown("button_jump"));
			beaten.add(boss.getClass().getSimpleName() + " " + boss.getFightType());
			if (map.equals("winter")) {
				// the next fight has the same points: the first fight's must no longer take the touches
				playUntil(20, () -> game().getGameWorld().isFightBoss());
				playUntil(2, () -> !shown("boss_bg"));
				tick(0.5f);
				assertEquals(hp, hp(), 0);
			}
			close();
		}
		assertEquals(new HashSet<String>(java.util.Arrays.asList("SeniorAssassin arc", "SeniorTengjia arc",
				"SeniorInfantry point")), beaten);
	}

	@Test
	public void weatherRunsAndStopsPerMap() {
		for (String map : new String[] { "summer", "autumn", "winter" }) {
			play(map);
			// Weather must begin between 60 and 125 m and stop 60 to 160 m later.
			playUntil(15, () -> weather() > 0);
			float begin = game().getMeters();
			assertTrue(map + " begins at " + begin, begin >= 60 && begin < 125);
			playUntil(20, () -> weather() == 0);
			float span = game().getMeters() - begin;
			assertTrue(map + " lasts " + span, span >= 60 && span < 160);
			close();
		}
		play("spring");
		// In spring, weather must stay at zero on every frame of 20 s of play.
		for (int i = 0; i < 60 * 20; i++) {
			step();
			assertEquals(0, weather());
		}
	}

	@Test
	public void aMissedTapOrADragOffTheArcLosesTheBossFight() {
		// With mFight false, step leaves the boss fight alone, so only the test's own touches
		// reach it.
		mFight = false;
		play("winter");
		playUntil(20, () -> game().getGameWorld().isFightBoss());
		tick(1);
		// The tap at (100, 120) hits no point, so the fight runs out within 4 s and the knight is
		// left with 2 of its 3 hearts.
		tap(100, 120);
		playUntil(4, () -> !shown("boss_bg"));
		assertEquals("a wrong tap leaves the points standing", 2, hp(), 0);
		assertFalse(game().getGameWorld().isFightBoss());

		close();
		play("summer");
		playUntil(20, () -> game().getGameWorld().isFightBoss());
		// 36 px is half the 72 px handle, so the touch starts at its centre; the moves jump far
		// off the arc, and the handle must stay where it started.
		Sprite handle = bossSprites(72).get(0);
		float x = handle.getX(), y = handle.getY();
		touch(MotionEvent.ACTION_DOWN, x + 36, y + 36);
		touch(MotionEvent.ACTION_MOVE, x + 60, y + 20);
		touch(MotionEvent.ACTION_MOVE, x + 106, y - 60);
		assertEquals("off the arc the handle snaps back", x, handle.getX(), 0);
		assertEquals(y, handle.getY(), 0);
		touch(MotionEvent.ACTION_UP, x + 106, y - 60);
		playUntil(5, () -> !shown("boss_bg"));
		assertEquals(2, hp(), 0);
	}

	@Test
	public void weatherStopsWhenTheRoundEnds() {
		play("summer");
		playUntil(15, () -> weather() > 0);
		mFight = false;
		// With no input the knight runs until its health is gone or 30 s pass; 2.1 s more lets the
		// game-over text show, and by then the weather must be gone.
		for (int i = 0; i < 60 * 30 && hp() > 0; i++) {
			tick(1 / 60f);
		}
		tick(2.1f);
		assertTrue(shown("text_gameover"));
		assertEquals(0, weather());
	}
}
