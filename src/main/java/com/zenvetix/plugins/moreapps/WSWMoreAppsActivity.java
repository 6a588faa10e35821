/*
 * onCreate fixes the icon table, loads the language's rows into mGames and binds GameAdapter to
 * that list; a row tap then hands that row's DownURL to download. download shows a progress dialog
 * and copies the file on a worker thread. It posts progress and the outcome back to the UI thread,
 * then opens the installer or shows getFailedTips. Subclasses supply every layout and view id, the
 * language, the game drawables, the server prefix and the failure text.
 */
package com.zenvetix.plugins.moreapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the maker's games for the subclass's language from the local WSWMoreApps table, which is
 * filled from the Constants.OFFLINE_ arrays while it has no row for that language. "More" opens a
 * game's store page; a row tap downloads its apk under SD_ROOT and starts the installer.
 */
public abstract class WSWMoreAppsActivity extends Activity {
	private static final String DATABASE_NAME = "WSWMoreApps.db";

	// Column order of a row: GameID, Name, Remark, DownURL, MoreURL.
	private List<String[]> mGames = new ArrayList<String[]>();

	/**
	 * Every int getter below returns a resource or view id from the subclass; getLanguage selects
	 * which table rows are shown.
	 */
	protected abstract String getLanguage();

	protected abstract int getListivewLayout();

	protected abstract int getListviewId();

	protected abstract int getListivewItemLayout();

	protected abstract int getItemMoreId();

	protected abstract int getItemNameId();

	protected abstract int getItemRemardId();

	protected abstract int getItemIconId();

	public abstract int getBlade();

	public abstract int getBarstory();

	public abstract int getEnemyAtTheGates();

	public abstract int getChibiWar2();

	public abstract String getDownloadServerUrl();

	public abstract int getDownloadDialogLayout();

	public abstract int getProgressId();

	public abstract int getTextviewId();

	public abstract String getFailedTips();

	public abstract int getArcherMaster();

	public abstract int getRidingHero();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(getListivewLayout());

		// Both language halves use the same game order.
		int[] drawables = { getChibiWar2(), getBlade(), getBarstory(), getEnemyAtTheGates(), getRidingHero(), getArcherMaster() };
		// OFFLINE_DRAWABLES is filled cyclically, with index i taking drawables[i % 6], so index 7
		// gets getBlade, the same as index 1. The static array is overwritten on every onCreate.
		for (int i = 0; i < Constants.OFFLINE_DRAWABLES.length; i++) {
			Constants.OFFLINE_DRAWABLES[i] = drawables[i % drawables.length];
		}

		// Must run before the adapter is built, because GameAdapter wraps mGames itself and shows
		// whatever the list holds.
		loadGames();

		ListView listView = (ListView) findViewById(getListviewId());
		listView.setAdapter(new GameAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {
				download(mGames.get(pPosition)[3]);
			}
		});
	}

	private void loadGames() {
		// onCreate runs only when the database file is first created; it makes the table that
		// loadGames then queries.
		SQLiteOpenHelper helper = new SQLiteOpenHelper(this, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase pDb) {
				pDb.execSQL(Constants.SQL_CREATE_TABLE);
			}

			@Override
			public void onUpgrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {
			}
		};
		SQLiteDatabase db = helper.getWritableDatabase();
		String[] language = { getLanguage() };

		Cursor count = db.rawQuery("SELECT COUNT(*) FROM " + Constants.DATABASE_TABLE + " WHERE Language = ?", language);
		count.moveToFirst();
		boolean empty = count.getInt(0) == 0;
		count.close();
		// Seeding happens once per language: later opens find rows for it and skip this step, so
		// existing rows are not replaced from the arrays.
		if (empty) {
			long now = System.currentTimeMillis();
			for (int i = 0; i < Constants.OFFLINE_IDS.length; i++) {
				if (Constants.OFFLINE_LANGUAGES[i].equals(getLanguage())) {
					// Offline entries have no icon file (IcoName is not null, so it holds the game id); the icon is found by GameID.
					db.execSQL("INSERT INTO " + Constants.DATABASE_TABLE + " (GameID, Name, Sequence, Remark, DownURL, IcoName, InfoDate, MoreURL, Language) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
							new Object[] { Constants.OFFLINE_IDS[i], Constants.OFFLINE_NAMES[i], Integer.valueOf(Constants.OFFLINE_SEQUENCES[i]), Constants.OFFLINE_DESCRIPTIONS[i],
									Constants.OFFLINE_URLS[i], Constants.OFFLINE_IDS[i], now, Constants.OFFLINE_MOREURLS[i], Constants.OFFLINE_LANGUAGES[i] });
				}
			}
		}

		// The column order here defines the String[] layout that the adapter and the click handler
		// index into.
		Cursor cursor = db.rawQuery("SELECT GameID, Name, Remark, DownURL, MoreURL FROM " + Constants.DATABASE_TABLE + " WHERE Language = ? ORDER BY Sequence", language);
		while (cursor.moveToNext()) {
			mGames.add(new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4) });
		}
		cursor.close();
		helper.close();
	}

	/**
	 * A linear search of OFFLINE_IDS: the first matching index wins, and an id that is not found
	 * gives 0.
	 */
	private int getIcon(String pGameId) {
		for (int i = 0; i < Constants.OFFLINE_IDS.length; i++) {
			if (Constants.OFFLINE_IDS[i].equals(pGameId)) {
				return Constants.OFFLINE_DRAWABLES[i];
			}
		}
		return 0;
	}

	private void download(final String pDownUrl) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(getDownloadDialogLayout());
		final ProgressBar progressBar = (ProgressBar) dialog.findViewById(getProgressId());
		final TextView progressText = (TextView) dialog.findViewById(getTextviewId());
		progressBar.setMax(100);
		progressText.setText("0%");
		dialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				// The file name is the URL's tail after the last '/', so "apps/game.apk" gives
				// "game.apk". With no '/', lastIndexOf returns -1 and the whole string is used.
				final File apk = new File(new File(Environment.getExternalStorageDirectory(), Constants.SD_ROOT), pDownUrl.substring(pDownUrl.lastIndexOf('/') + 1));
				boolean done = false;
				try {
					apk.getParentFile().mkdirs();
					// DownURL is appended to the subclass's server prefix as it is, with no
					// separator added.
					HttpURLConnection connection = (HttpURLConnection) new URL(getDownloadServerUrl() + pDownUrl).openConnection();
					// This is -1 when the server sends no length; the check below then skips every
					// progress update and the bar stays at 0%.
					int length = connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(apk);
					try {
						byte[] buffer = new byte[8192];
						int total = 0;
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
							total += read;
							if (length > 0) {
								// The long product avoids int overflow once total passes about 21
								// MB. For example, 4096 of 8192 bytes gives 50.
								final int percent = (int) (total * 100L / length);
								// Views may only be touched on the UI thread, so each chunk posts
								// its own update.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										progressBar.setProgress(percent);
										progressText.setText(percent + "%");
									}
								});
							}
						}
					} finally {
						// Runs on success and on failure alike, so the stream is closed before the
						// catch deletes a partial file.
						out.close();
						in.close();
						connection.disconnect();
					}
					done = true;
				} catch (IOException e) {
					// A failed download leaves no partial apk behind.
					apk.delete();
				}
				final boolean succeeded = done;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
						if (succeeded) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// The package-archive MIME type is what sends this view intent to the
							// system installer.
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							startActivity(intent);
						} else {
							Toast.makeText(WSWMoreAppsActivity.this, getFailedTips(), Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		}).start();
	}

	private class GameAdapter extends ArrayAdapter<String[]> {
		GameAdapter() {
			// Resource 0 is never inflated, because getView builds its rows itself. The adapter
			// shares mGames rather than copying it.
			super(WSWMoreAppsActivity.this, 0, mGames);
		}

		@Override
		public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
			// Recycled rows are reused, and every field and listener is set again below so no
			// stale data stays on them.
			View row = pConvertView != null ? pConvertView : getLayoutInflater().inflate(getListivewItemLayout(), pParent, false);
			final String[] game = getItem(pPosition);
			((ImageView) row.findViewById(getItemIconId())).setImageResource(getIcon(game[0]));
			((TextView) row.findViewById(getItemNameId())).setText(game[1]);
			((TextView) row.findViewById(getItemRemardId())).setText(game[2]);
			// Set again on each bind, so a recycled row's More button opens its current game's
			// MoreURL (column 4).
			row.findViewById(getItemMoreId()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View pView) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game[4])));
				}
			});
			return row;
		}
	}
}
