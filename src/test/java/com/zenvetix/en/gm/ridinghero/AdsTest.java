/*
 * Checks the activity's ads and analytics through their visible effects: the banner in the
 * layout's ad container, ChartBoost's cached "onetime" interstitial, the FlurryAgent session, and
 * the toasts, dialogs and intents raised by the framework's static calls. A cached interstitial
 * counts as not yet shown, so its disappearance marks a showing. bannerShown reads the ad
 * container. pauseAndResume opens and closes the in-game pause layer and checks that the banner
 * shows only while paused.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.ChartBoost;
import com.flurry.android.FlurryAgent;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.AchievementDataObject;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Banner ads per scene, interstitials, analytics session, and the framework's coin, offer-wall and quit calls. */
public class AdsTest extends GameTestCase {
	@Test
	public void bannerFollowsTheScenesAndInterstitialsShowAfterTheIntroAndOnPause() throws Exception {
		// With the course off, the first game is ordinary play rather than the demo course.
		save(GameDataObject.newBuilder().setShowCourse(false).build());
		start();
		ChartBoost chartBoost = ChartBoost.getSharedChartBoost(mActivity);
		assertTrue(bannerShown());
		// One interstitial is cached at start, and the end of the intro shows it.
		assertTrue(chartBoost.hasCachedInterstitial("onetime"));
		playIntro();
		assertFalse("shown at the end of the intro", chartBoost.hasCachedInterstitial("onetime"));
		tap("button_begin");
		tick(0.2f);
		assertTrue(bannerShown());	// help
		tap("button_skip");
		tick(0.2f);
		assertTrue(bannerShown());	// map select
		tap("button_play_spring");
		tick(0.2f);
		assertTrue(scene() instanceof GameScene);
		assertFalse(bannerShown());
		tick(6);

		// After the intro's showing nothing is cached, so the first pause requests one and it
		// becomes cached. The second pause then shows it.
		pauseAndResume();	// none cached: the pause asks for the next one
		assertTrue(chartBoost.hasCachedInterstitial("onetime"));
		pauseAndResume();
		assertFalse("shown on pause", chartBoost.hasCachedInterstitial("onetime"));
	}

	private void pauseAndResume() {
		tap("button_pause");
		// The pause menu is a child scene of the game scene, and closing it removes that child.
		assertTrue(scene().getScene().hasChildScene());
		assertTrue(bannerShown());
		tap(320, 130);	// resume
		tick(0.1f);
		assertFalse(scene().getScene().hasChildScene());
		assertFalse(bannerShown());
	}

	@Test
	public void theRemoveAdAchievementKeepsBannersAway() throws Exception {
		// Achievement 16 is the one shown as "REMOVE AD". When it is reached, no banner appears,
		// neither at start nor in later scenes.
		save(GameDataObject.newBuilder().addAchievement(AchievementDataObject.newBuilder().setId(16).setIsReached(true)).build());
		start();
		assertFalse(bannerShown());
		playIntro();
		tap("button_score");
		tick(0.2f);
		assertFalse(bannerShown());
	}

	@Test
	public void analyticsSessionLastsAsLongAsTheActivity() {
		start();
		assertTrue(FlurryAgent.isSessionActive());
		assertEquals(FlurryAgent.getPhoneId(), FlurryAgent.getUserId());
		// Destroying the activity must end the session. mController is cleared so that the After
		// method does not destroy the activity a second time.
		mController.pause().stop().destroy();
		mController = null;
		assertFalse(FlurryAgent.isSessionActive());
	}

	@Test
	public void frameworkCallsReachTheirDialogsAndToasts() {
		start();
		tick(1);
		// With the shop flag set, a pause and resume triggers the free-coin sync, which shows the
		// synchronizing toast and then reports that nothing was fetched.
		scene().isShopScreen = true;
		mController.pause().resume();
		assertTrue(ShadowToast.showedToast("Synchronizing with your earned free coins..."));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No coins fetched"));
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestAppWallOrIntertitials();
		assertEquals(Intent.ACTION_VIEW, shadowOf(mActivity).getNextStartedActivity().getAction());
		WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitMessage("T", "M", "Y", "N");
		assertTrue(ShadowToast.showedToast("Recommending a hot app, please wait..."));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("T", shadowOf(quit).getTitle().toString());
		assertEquals("M", shadowOf(quit).getMessage().toString());
		assertEquals("Y", quit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("N", quit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		// With no active network, the next resume shows a no-network dialog. The offer-wall call
		// then shows a dialog instead of starting an intent.
		shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		mController.pause().resume();
		assertEquals("No Network Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestAppWallOrIntertitials();
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offline.isShowing());
		assertEquals("Please turn on the network to get more free coins ...", shadowOf(offline).getMessage().toString());
	}

	/**
	 * The banner counts as shown only when the container holds exactly one child and that child is
	 * visible. An empty container reads as no banner.
	 */
	private boolean bannerShown() {
		ViewGroup ads = (ViewGroup) mActivity.findViewById(R.id.gameads);
		return ads.getChildCount() == 1 && ads.getChildAt(0).getVisibility() == View.VISIBLE;
	}
}
