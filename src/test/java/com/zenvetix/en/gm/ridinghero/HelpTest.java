package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.ridinghero.scene.GameHelpScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;
import com.zenvetix.en.gm.ridinghero.scene.SelectMapScene;

import java.io.InputStream;

import org.junit.Test;

/** The five help pages, turned by swipes, and the skip, menu and back ways out. */
public class HelpTest extends GameTestCase {
	/** Skips the intro to the menu and starts a new game, which opens help on a fresh install. */
	private void openHelp() {
		start();
		skipIntro();
		tap("button_begin");
		assertTrue(scene() instanceof GameHelpScene);
	}

	/** Drags across the page from fromX to toX and lets the page slide home. */
	private void swipe(float pFromX, float pToX) {
		touch(MotionEvent.ACTION_DOWN, pFromX, 240);
		touch(MotionEvent.ACTION_MOVE, (pFromX + pToX) / 2, 240);
		touch(MotionEvent.ACTION_UP, pToX, 240);
		tick(0.5f);
	}

	/** Page n is in view and only dot n is lit. */
	private void assertPage(int pPage) {
		assertEquals(-800f * (pPage - 1), entity("help1").getEntity().getX(), 0.01f);
		for (int i = 1; i <= 5; i++) {
			assertEquals("dot " + i + " on page " + pPage, i == pPage, ((PushButton) entity("point_" + i)).isPushed());
		}
	}

	@Test
	public void swipesTurnPagesAndSkipSavesAndOpensMapSelect() throws Exception {
		openHelp();
		assertPage(1);
		swipe(600, 300);
		assertPage(2);
		swipe(600, 300);
		assertPage(3);
		swipe(200, 500);
		assertPage(2);
		tap("button_skip");
		assertTrue(scene() instanceof SelectMapScene);
		InputStream in = mActivity.openFileInput("gamedata.dat");
		assertFalse(GameDataObject.parseFrom(in).getShowHelp());
		in.close();
	}

	@Test
	public void pagesClampAtBothEndsAndShortDragsSnapBack() {
		openHelp();
		// A press on skip that slides off and is let go elsewhere neither skips nor fails.
		touch(MotionEvent.ACTION_DOWN, 700, 440);
		touch(MotionEvent.ACTION_MOVE, 500, 300);
		touch(MotionEvent.ACTION_UP, 400, 240);
		tick(0.5f);
		assertTrue(scene() instanceof GameHelpScene);
		assertPage(1);
		swipe(200, 500);
		assertPage(1);
		swipe(600, 300);
		assertPage(2);
		for (int i = 0; i < 5; i++) {
			swipe(600, 300);
		}
		assertPage(5);
		swipe(200, 500);
		assertPage(4);
		swipe(400, 340);
		assertPage(4);
		swipe(400, 460);
		assertPage(4);
	}

	@Test
	public void menuAndBackOpenTheMainMenuAndHelpStartsAgainOnPageOne() {
		openHelp();
		swipe(600, 300);
		swipe(600, 300);
		tap("button_menu");
		assertTrue(scene() instanceof MainMenu);
		tap("button_begin");
		assertPage(1);
		swipe(600, 300);
		assertPage(2);
		mActivity.onBackPressed();
		tick(0.1f);
		assertTrue(scene() instanceof MainMenu);
	}
}
