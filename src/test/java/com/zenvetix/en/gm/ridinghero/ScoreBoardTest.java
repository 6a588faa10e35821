/*
 * Drives the score board against a local GameServer on port 8080, both through taps and through
 * calls to NetScoreRule. The server is started before each test and stopped after it. The tests
 * cover the online board (sending the player's best once, ten rows a page, the player's row
 * marked, map tabs), the offline board using Robolectric's shadowed ConnectivityManager, a server
 * that is down, and the shapes of NetScoreRule's answers.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.net.NetScoreRule;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;
import com.zenvetix.en.gm.ridinghero.scene.HistoryScene;
import com.zenvetix.en.gm.ridinghero.scene.MainMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.server.GameServer;

/** The score board online and offline, and the score server client it rests on. */
public class ScoreBoardTest extends GameTestCase {
	/**
	 * Set to null when a test stops the server early, so that stopServer does not stop it a second
	 * time.
	 */
	private GameServer mServer;

	@Before
	public void startServer() throws Exception {
		mServer = new GameServer(null);
		mServer.start(8080);
	}

	@After
	public void stopServer() {
		if (mServer != null) {
			mServer.stop();
		}
	}

	private void toMenu() {
		start();
		skipIntro();
		assertTrue(scene() instanceof MainMenu);
	}

	/**
	 * The total is always written to spring_total, whatever pMap is, so only spring callers see
	 * their total on the board. It is saved before the score button is tapped.
	 */
	private void openBoard(String pMap, int pTotal) {
		RidingHeroActivity.setMap(pMap);
		DataManager.getGameData().spring_total = pTotal;
		DataManager.getSaveLoadManager().saveGameData();
		tap("button_score");
		tick(0.2f);
		assertTrue(scene() instanceof HistoryScene);
	}


	/**
	 * A row is taken as marked when the green channel of its name text is 0.
	 */
	private boolean marked(int pRow) {
		return ((Text) entity("text_" + pRow + "_name")).getEntity().getGreen() == 0;
	}

	/**
	 * Each call sends a new score straight to the server under the name p1, p2 and so on. For
	 * example, pBase 1000 with pCount 3 sends 1001, 1002 and 1003.
	 */
	private static void others(String pMap, int pCount, int pBase) {
		for (int i = 1; i <= pCount; i++) {
			NetScoreRule.GetMyRank(pBase + i, 1, "p" + i, 0, pMap);
		}
	}

	@Test
	public void onlineTheBoardSendsMyBestOnceAndPagesTenRowsWithMineMarked() {
		toMenu();
		// Fourteen spring scores from 1001 to 1014 outrank the 500 sent below, so it ranks 15th:
		// page 2, row 5, at ten rows a page. The nine summer scores 1 to 9 fit on one page.
		others("spring", 14, 1000);
		others("summer", 9, 0);
		openBoard("spring", 500);
		GameData gd = DataManager.getGameData();
		assertTrue(gd.spring_insert);
		int id = gd.spring_id;
		// The fourteen earlier inserts took the lower ids.
		assertTrue(id > 14);
		// rank 15 opens on page 2, row 5 marked, rows 6 to 10 empty
		assertEquals("500       NO.15", text("text_mine"));
		assertEquals("15", text("text_5_num"));
		assertTrue(marked(5));
		assertFalse(marked(4));
		assertFalse(entity("text_6_num").isVisible());
		assertTrue(((Button) entity("button_next")).isDisabled());

		// reopened: the saved id is looked up, the total is not sent again
		gd.spring_total = 5000;
		tap("button_menu");
		tick(0.2f);
		assertTrue(scene() instanceof MainMenu);
		tap("button_score");
		tick(0.2f);
		assertEquals("5000       NO.15", text("text_mine"));
		assertEquals(id, (int) gd.spring_id);

		// Page 1 holds ranks 1 to 10, highest first, so row 1 is p14 with 1014.
		tap("button_prev");
		assertTrue(entity("text_10_num").isVisible());
		assertEquals("p14", text("text_1_name"));
		assertFalse(marked(5));
		assertTrue(((Button) entity("button_prev")).isDisabled());
		tap("button_next");
		assertTrue(marked(5));
		assertFalse(entity("text_6_num").isVisible());
		tap("button_prev");

		// map tab: nine rows leave row 10 empty; nothing of mine to mark
		tap("button_score_summer");
		assertEquals("summer", RidingHeroActivity.getMap());
		assertTrue(((PushButton) entity("button_score_summer")).isPushed());
		assertFalse(((PushButton) entity("button_score_spring")).isPushed());
		assertTrue("one page, not spring's two", ((Button) entity("button_next")).isDisabled());
		assertTrue(entity("text_9_num").isVisible());
		assertFalse(entity("text_10_num").isVisible());
		// Row 1 shows 9, the best of the summer scores 1 to 9.
		assertEquals("9", text("text_1_score"));
		assertFalse(marked(5));
		// Switching tabs sends nothing for summer.
		assertFalse(gd.summer_insert);

		mActivity.onBackPressed();
		tick(0.2f);
		assertTrue(scene() instanceof MainMenu);
	}

	@Test
	public void offlineTheBoardShowsOnlyMyTotalAndOpensWirelessSettingsThenGoesOnline() {
		toMenu();
		ConnectivityManager cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connected NetworkInfo is kept to be restored later. A disconnected Wi-Fi one is
		// installed so the board sees no network.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		openBoard("spring", 500);
		assertEquals("500", text("text_mine"));
		assertTrue(entity("button_set").isVisible());
		assertTrue(entity("bg_score_offline").isVisible());
		assertFalse(entity("button_next").isVisible());
		assertFalse(entity("text_1_num").isVisible());
		// Offline, no total is sent, so the insert flag stays false.
		assertFalse(DataManager.getGameData().spring_insert);
		tap("button_set");
		// getNextStartedActivity reads the intent that Robolectric recorded when the set button
		// launched the system wireless settings.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(mActivity).getNextStartedActivity().getAction());
		// back from the settings with the network on: the board goes online and sends my total
		shadowOf(cm).setActiveNetworkInfo(online);
		// Pause followed by resume stands for the return from the settings. The board must check
		// the network again when the activity resumes.
		mController.pause().resume();
		tick(0.2f);
		assertFalse(entity("button_set").isVisible());
		// No other scores were inserted in this test, so 500 ranks first.
		assertEquals("500       NO.1", text("text_mine"));
		assertTrue(DataManager.getGameData().spring_insert);
	}

	@Test
	public void withTheServerDownTheBoardIsEmptyAndMyTotalStaysUnsent() {
		toMenu();
		// Stopped before the board opens. Setting it to null keeps stopServer from stopping it
		// again.
		mServer.stop();
		mServer = null;
		openBoard("spring", 500);
		// With no answer from the server, the rank shows as 0 and no row is filled.
		assertEquals("500       NO.0", text("text_mine"));
		for (int i = 1; i <= 10; i++) {
			assertFalse(entity("text_" + i + "_num").isVisible());
		}
		assertFalse(DataManager.getGameData().spring_insert);
	}

	@Test
	public void netScoreRuleRanksPagesAndFailureShapes() {
		start();
		// Sending a score with id 0 gives five fields. r[0] is reused below as the id for a
		// lookup, and r[1] is the rank, which is 1 on an empty winter board.
		String[] r = NetScoreRule.GetMyRank(300, 1, "me", 0, "winter");
		assertEquals(5, r.length);
		assertEquals("1", r[1]);
		others("winter", 11, 1000);
		// a lookup of my id sees me pushed down to rank 12, row 2 of page 2 of 2
		assertArrayEquals(new String[] { r[0], "12", "2", "2", "2" },
				NetScoreRule.GetMyRank(0, 0, "", Integer.parseInt(r[0]), "winter"));
		// Eleven scores from 1001 to 1011 plus 300 make twelve. Page 1 has ten entries, page 2 has
		// the last two as rank:name:score, and page 3 is empty.
		assertEquals(10, NetScoreRule.getHighScore(1, "winter").length);
		assertArrayEquals(new String[] { "11:p1:1001", "12:me:300" }, NetScoreRule.getHighScore(2, "winter"));
		assertEquals(0, NetScoreRule.getHighScore(3, "winter").length);
		// an unknown id: no rank
		assertArrayEquals(new String[] { "" }, NetScoreRule.GetMyRank(0, 0, "", 999, "winter"));
		// With the server stopped, GetMyRank gives a single empty string and getHighScore an empty
		// array.
		mServer.stop();
		mServer = null;
		assertArrayEquals(new String[] { "" }, NetScoreRule.GetMyRank(300, 1, "me", 0, "winter"));
		assertEquals(0, NetScoreRule.getHighScore(1, "winter").length);
	}
}
