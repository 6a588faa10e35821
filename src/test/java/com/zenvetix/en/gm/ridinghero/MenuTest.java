/*
 * Checks the menu buttons in both places they appear: the end of the intro (LogoScene) and
 * MainMenu. Scene buttons are tapped, and after a 0.2 s tick the current scene's class is
 * compared; back returns to MainMenu. Buttons that leave the game are checked through the dialogs
 * and started intents Robolectric records. The quit dialog's confirm button kills the process. The
 * sound and vibrate toggles are checked through the shown buttons, the audio switch and the shadow
 * vibrator, across restarts so that their saved values are read back.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.ridinghero.scene.AchievementScene;
import com.zenvetix.en.gm.ridinghero.scene.GameHelpScene;
import com.zenvetix.en.gm.ridinghero.scene.HistoryScene;
import com.zenvetix.en.gm.ridinghero.scene.LogoScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;
import com.zenvetix.en.gm.ridinghero.scene.SelectMapScene;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The menu buttons of the intro's end (LogoScene) and of MainMenu. */
public class MenuTest extends GameTestCase {
	/**
	 * This is the store page the comment button must open for this package.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.ridinghero";

	@Test
	public void menuButtonsOpenTheirScenes() {
		start();
		playIntro();
		tapAndWait("button_begin", GameHelpScene.class);	// show_help is set on a first run
		back(MainMenu.class);
		tapAndWait("button_score", HistoryScene.class);
		back(MainMenu.class);
		tapAndWait("button_achievement", AchievementScene.class);
		back(MainMenu.class);
		tapAndWait("button_begin", GameHelpScene.class);
		tapAndWait("button_skip", SelectMapScene.class);	// clears show_help
		back(MainMenu.class);
		// Once skip has cleared show_help, begin goes straight to map select.
		tapAndWait("button_begin", SelectMapScene.class);

		// After each restart the cleared help flag still holds, and score and achievement work
		// from the intro's menu as well as from MainMenu.
		restart();
		playIntro();
		tapAndWait("button_begin", SelectMapScene.class);
		restart();
		playIntro();
		tapAndWait("button_score", HistoryScene.class);
		restart();
		playIntro();
		tapAndWait("button_achievement", AchievementScene.class);
	}

	@Test
	public void menuDialogsAndIntents() {
		start();
		playIntro();
		assertTrue(scene() instanceof LogoScene);
		checkDialogsAndIntents();
		tap(400, 240);
		// MainMenu is reached by opening the history scene and pressing back.
		tap("button_score");
		tick(0.2f);
		back(MainMenu.class);
		checkDialogsAndIntents();
		// This time the quit dialog is confirmed rather than cancelled.
		mActivity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tick(0.1f);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	/**
	 * Quit is cancelled here, so the activity keeps running and this check can run twice in one
	 * test.
	 */
	private void checkDialogsAndIntents() {
		tap("button_about");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(mActivity.getString(R.string.about_us_title), shadowOf(about).getTitle().toString());
		// The about text is checked through the TextView set as the dialog's view.
		assertEquals(mActivity.getString(R.string.about_us_content), ((TextView) shadowOf(about).getView()).getText().toString());
		about.dismiss();

		tap("button_more");
		assertEquals(WSWMoreAppsActivityEn.class.getName(), next().getComponent().getClassName());
		tap("button_share");
		assertEquals(Intent.ACTION_CHOOSER, next().getAction());
		tap("button_comment");
		Intent store = next();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());

		mActivity.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		assertEquals(mActivity.getString(R.string.quit_title), shadowOf(quit).getTitle().toString());
		assertEquals(mActivity.getString(R.string.quit_message), shadowOf(quit).getMessage().toString());
		assertEquals(mActivity.getString(R.string.quit_confirm), quit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(mActivity.getString(R.string.quit_cancel), quit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		tick(0.1f);
		assertFalse(quit.isShowing());
	}

	@Test
	public void soundAndVibrateTogglesAreSavedAndFollowed() {
		start();
		playIntro();
		assertSettings(true, true);
		// Each on button turns its setting off and is replaced by the matching off button.
		tap("button_soundon");
		tap("button_shakeon");
		assertSettings(false, false);

		// A restart must bring back the saved off values.
		restart();
		playIntro();
		assertSettings(false, false);
		tap(400, 240);	// the intro's menu is shown; MainMenu now comes only from another scene
		tap("button_score");
		tick(0.2f);
		back(MainMenu.class);
		assertSettings(false, false);
		tap("button_soundoff");
		assertSettings(true, false);
		tap("button_shakeoff");
		assertSettings(true, true);

		// Settings must also be read back when the intro is skipped straight to MainMenu.
		restart();
		skipIntro();
		assertTrue(scene() instanceof MainMenu);
		assertSettings(true, true);
	}

	/** The buttons shown, the audio switch and the vibrator all follow the setting. */
	private void assertSettings(boolean pSound, boolean pVibrate) {
		assertEquals(pSound, entity("button_soundon").isVisible());
		assertEquals(!pSound, entity("button_soundoff").isVisible());
		assertEquals(pVibrate, entity("button_shakeon").isVisible());
		assertEquals(!pVibrate, entity("button_shakeoff").isVisible());
		assertEquals(pSound, AudioManager.isEnabled());
		Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
		// The cancel clears any earlier vibration, so isVibrating reflects only the vibrate call
		// below, which must follow the setting.
		vibrator.cancel();
		VibratorManager.vibrate();
		assertEquals(pVibrate, shadowOf(vibrator).isVibrating());
	}

	private void tapAndWait(String pButton, Class<?> pScene) {
		tap(pButton);
		// The tick lets the scene switch finish before the class is compared.
		tick(0.2f);
		assertEquals(pScene, scene().getClass());
	}

	private void back(Class<?> pScene) {
		mActivity.onBackPressed();
		tick(0.2f);
		assertEquals(pScene, scene().getClass());
	}

	private Intent next() {
		// Taking the intent consumes it, so the following check sees the next one. A null result
		// fails.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}
}
