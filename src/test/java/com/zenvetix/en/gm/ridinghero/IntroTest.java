/*
 * Starts the activity into LogoScene and checks the 800×480 camera. The menu buttons and version
 * text must stay hidden for the first five seconds and show after playIntro, with sound and
 * vibration on by default. The second test taps during the intro and expects MainMenu, with the
 * onetime interstitial no longer cached.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;

import com.chartboost.sdk.ChartBoost;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.en.gm.ridinghero.def.GameDefs;
import com.zenvetix.en.gm.ridinghero.scene.LogoScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;

import org.junit.Test;

/** The start, the intro's step chain into the menu, and skipping it. */
public class IntroTest extends GameTestCase {
	@Test
	public void introPlaysIntoTheMenu() {
		start();
		assertTrue(scene() instanceof LogoScene);
		// the camera comes from config/EngineConfig.xml
		assertEquals(800, mActivity.getEngine().getCamera().getWidth(), 0);
		assertEquals(480, mActivity.getEngine().getCamera().getHeight(), 0);
		tick(5);
		assertFalse(entity("button_begin").isVisible());
		assertFalse(entity("text_version").isVisible());
		playIntro();
		assertTrue(scene() instanceof LogoScene);
		for (String name : new String[] { "button_begin", "button_score", "button_about", "button_more", "button_share",
				"button_comment", "button_achievement", "button_soundon", "button_shakeon", "text_version" }) {
			assertTrue(name, entity(name).isVisible());
		}
		// Sound and vibration are on by default, so only the on buttons show.
		assertFalse(entity("button_soundoff").isVisible());
		assertFalse(entity("button_shakeoff").isVisible());
		// The version text must match GameDefs.VERSION exactly.
		assertEquals(GameDefs.VERSION, ((org.andengine.entity.text.Text) ((Text) entity("text_version")).getEntity()).getText());
	}

	@Test
	public void aTouchDuringTheIntroSkipsToTheMenu() {
		start();
		tick(2);
		tap(400, 240);
		tick(0.2f);
		assertTrue(scene() instanceof MainMenu);
		// the tap's down and up skip once: one interstitial shown, none asked for again
		assertFalse(ChartBoost.getSharedChartBoost(mActivity).hasCachedInterstitial("onetime"));
	}
}
