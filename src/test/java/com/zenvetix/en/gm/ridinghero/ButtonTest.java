/*
 * Checks the rules of button touches through the game's scenes. A hidden button takes no tap. The
 * disabled previous button leaves the first page unchanged. The jump button delivers both press
 * and release, so a held press jumps higher than a short tap. In the history scene's group of map
 * buttons, only the last tapped shows its pushed tile. centre gives a button's scene point for
 * separate down and up touches, and top samples the knight's height frame by frame until it lands.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.ridinghero.scene.AchievementScene;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;
import com.zenvetix.en.gm.ridinghero.scene.HistoryScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;


import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;

/** The rules of button touches, through the game's own scenes. */
public class ButtonTest extends GameTestCase {
	@Test
	public void hiddenAndDisabledButtonsTakeNoTouch() {
		start();
		tick(2);
		assertFalse(entity("button_begin").isVisible());
		// The tap falls through to the intro scene's own touch handling, which skips to MainMenu.
		tap("button_begin");	// hidden during the intro: the scene's own touch skips it
		tick(0.2f);
		assertEquals(MainMenu.class, scene().getClass());

		tap("button_achievement");
		tick(0.2f);
		assertEquals(AchievementScene.class, scene().getClass());
		String first = text("text_cj_active_1");
		tap("button_prev");	// disabled on the first page
		assertEquals(first, text("text_cj_active_1"));
		tap("button_next");
		assertNotEquals(first, text("text_cj_active_1"));
		tap("button_prev");
		assertEquals(first, text("text_cj_active_1"));
	}

	@Test
	public void theJumpButtonSendsPressAndRelease() throws Exception {
		// With course and help both off, begin leads straight to map select.
		save(GameDataObject.newBuilder().setShowCourse(false).setShowHelp(false).build());
		start();
		skipIntro();
		tap("button_begin");
		tap("button_play_spring");
		tick(0.2f);
		assertEquals(GameScene.class, scene().getClass());
		tick(4.5f);	// after ready and go; the first barrier would hit the knight at 6.8 s
		IEntity knight = ((GameScene) scene()).getKnight().getEntity();
		float ground = knight.getY();

		float[] c = centre("button_jump");
		// A down and an up 50 ms apart make a short press.
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		tick(0.05f);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		// top samples until the landing, so afterwards the knight is back within 0.5 of the ground
		// height.
		float shortTop = top(knight, ground);
		assertTrue(shortTop < ground);
		assertEquals(ground, knight.getY(), 0.5f);

		// There is no up before top runs, so the button stays pressed through the whole sampled
		// jump.
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		float heldTop = top(knight, ground);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		// Smaller y is higher. The held jump must peak more than 10 units above the tapped one.
		assertTrue("held: " + heldTop + ", tapped: " + shortTop, heldTop < shortTop - 10);
	}

	@Test
	public void onlyOnePushButtonOfAGroupIsPushed() {
		start();
		playIntro();
		tap("button_score");
		tick(0.2f);
		assertEquals(HistoryScene.class, scene().getClass());
		// Each tap moves the pushed state to another map, ending back on spring, and all four
		// buttons are checked after each tap.
		for (String map : new String[] { "summer", "winter", "spring" }) {
			tap("button_score_" + map);
			for (String other : new String[] { "spring", "summer", "autumn", "winter" }) {
				int tile = ((TiledSprite) entity("button_score_" + other).getEntity()).getCurrentTileIndex();
				// Tile 1 is the pushed look and tile 0 the unpushed one.
				assertEquals(other, other.equals(map) ? 1 : 0, tile);
			}
		}
	}

	/** Ticks until the knight lands (at most three seconds) and gives the highest point (least y) it reached. */
	private float top(IEntity pKnight, float pGround) {
		float top = pKnight.getY();
		// The i < 2 term forces at least two frames, so the knight leaves the ground before y <
		// ground is tested. 180 frames of 1/60 s cap the wait at three seconds.
		for (int i = 0; i < 180 && (i < 2 || pKnight.getY() < pGround); i++) {
			tick(1 / 60f);
			top = Math.min(top, pKnight.getY());
		}
		return top;
	}

	/**
	 * This computes the same point as tap(String), but returns it so a down and an up can be sent
	 * at different times.
	 */
	private float[] centre(String pName) {
		org.andengine.entity.shape.RectangularShape shape = (org.andengine.entity.shape.RectangularShape) entity(pName).getEntity();
		return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
	}

}
