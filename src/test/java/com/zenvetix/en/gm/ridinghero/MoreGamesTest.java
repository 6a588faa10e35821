/*
 * Runs a local HTTPS server over a temporary directory that holds one 20000-byte package file.
 * HttpsURLConnection's default socket factory is pointed at a context built from a test keystore,
 * so the download client accepts that server; the After method stops the server and restores the
 * previous factory. The tests open the more-games activity and fill its list. They check the row
 * contents and a row's store intent, then click rows to start downloads. awaitDownload ticks the
 * main looper until an install intent or a toast appears.
 */
package com.zenvetix.en.gm.ridinghero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvetix.en.gm.ridinghero.scene.MainMenu;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.GameServer;

/** The more-games screen lists the maker's games, opens store pages and downloads a game. */
public class MoreGamesTest extends GameTestCase {
	private GameServer mServer;
	private SSLSocketFactory mDefaultFactory;

	/** Downloads go over HTTPS: the server shows the test certificate for www.games.example, which the client trusts. */
	@Before
	public void startServer() throws Exception {
		File dir = Files.createTempDirectory("games").toFile();
		new File(dir, "image").mkdirs();
		// This is the only file served: the first row's download. Other rows' downloads find
		// nothing.
		Files.write(new File(dir, "image/ChibiWar2_en.apk").toPath(), new byte[20000]);
		char[] password = "testpass".toCharArray();
		// The same keystore supplies the server's key and the client's trusted certificate, so the
		// handshake succeeds without a public authority.
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = getClass().getResourceAsStream("/games.p12")) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		// The previous factory is kept so stopServer can restore it. Otherwise later tests in the
		// same process would keep this trust setup.
		mDefaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		mServer = new GameServer(dir);
		mServer.start(8080, ssl);
	}

	@After
	public void stopServer() {
		mServer.stop();
		HttpsURLConnection.setDefaultSSLSocketFactory(mDefaultFactory);
	}

	private WSWMoreAppsActivityEn open(Intent pIntent) {
		WSWMoreAppsActivityEn more = Robolectric.buildActivity(WSWMoreAppsActivityEn.class, pIntent).setup().get();
		// populateItems makes the ListView create its rows, so getChildAt returns real views.
		shadowOf((ListView) more.findViewById(R.id.game_listview)).populateItems();
		return more;
	}

	/** Ticks the main looper until the download thread has reported (bounded). */
	private Intent awaitDownload(WSWMoreAppsActivityEn pMore) throws InterruptedException {
		Intent started = null;
		// The toast count taken before the loop lets a failure toast end the wait.
		int toasts = ShadowToast.shownToastCount();
		// The wait ends at the first of three events: an install intent is started, a new toast
		// appears, or 200 rounds of 20 ms (about four seconds) pass.
		for (int i = 0; i < 200 && started == null && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(pMore).getNextStartedActivity();
		}
		return started;
	}

	@Test
	public void theMenuOpensTheListWhoseRowsOpenTheStoreOrDownloadAndInstall() throws Exception {
		start();
		skipIntro();
		assertTrue(scene() instanceof MainMenu);
		tap("button_more");
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(WSWMoreAppsActivityEn.class.getName(), intent.getComponent().getClassName());

		WSWMoreAppsActivityEn more = open(intent);
		ListView list = more.findViewById(R.id.game_listview);
		assertEquals(6, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("ChibiWar II", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.tvRemark)).getText().toString().startsWith("Experiencing"));
		assertEquals(R.drawable.chibiwar2, shadowOf(((android.widget.ImageView) row.findViewById(R.id.imgIco)).getDrawable()).getCreatedFromResId());
		assertEquals("Archer Master", ((TextView) list.getChildAt(5).findViewById(R.id.tvName)).getText().toString());

		row.findViewById(R.id.btnMore).performClick();
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.zenvetix.inte.game.sanguo.chibiwar2en", store.getDataString());

		// Clicking a row starts its download and opens a progress dialog.
		list.performItemClick(row, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.progress));
		Intent install = awaitDownload(more);
		assertNotNull(install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved file must have the served length of 20000 bytes.
		assertEquals(20000, new File(install.getData().getPath()).length());
		assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
		// After completion the progress text reads 100% and the dialog is closed.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aFailedDownloadShowsTheFailureTip() throws Exception {
		// The activity is opened directly with an empty intent, without going through the menu.
		WSWMoreAppsActivityEn more = open(new Intent());
		ListView list = more.findViewById(R.id.game_listview);
		// Row 1's file is not in the server directory, so its download fails, shows the failure
		// toast and closes the dialog.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertNull(awaitDownload(more));
		assertEquals(more.getString(R.string.downfailed), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
