/*
 * Loads protobuf-encoded progress and settings from two private files into DataManager's GameData
 * and this object's config, and writes them back. init runs first: it fills GameData and
 * mSystemConfig, which the save and toggle methods then serialise. Each toggle builds a new config
 * with one flag flipped and rewrites the whole config file. The Context is the running activity
 * instance, so every method needs that activity to exist.
 */
package com.zenvetix.en.gm.ridinghero.data.saveload;

import android.content.Context;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.AchievementDataObject;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos.SystemConfigObject;
import com.zenvetix.en.gm.ridinghero.game.data.AchievementData;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the game data and the sound/vibrate settings in the app's private files. Every save or
 * toggle writes its file at once.
 */
public class SaveLoadManager {

	private static final String GAME_DATA_FILE = "gamedata.dat";
	private static final String SYSTEM_CONFIG_FILE = "systemconfig.dat";

	/**
	 * Holds defaults until init replaces it; the toggles swap in a rebuilt copy because protobuf
	 * messages are immutable.
	 */
	private SystemConfigObject mSystemConfig = SystemConfigObject.getDefaultInstance();

	/**
	 * Loads the stored data into DataManager's GameData (defaults when nothing is stored), syncs
	 * the achievement list and applies the saved vibrate setting.
	 */
	public void init() {
		// Starting from the default instances means a missing or unreadable file leaves every
		// field at its default value.
		GameDataObject saved = GameDataObject.getDefaultInstance();
		SystemConfigObject cfg = SystemConfigObject.getDefaultInstance();
		try {
			InputStream in = getContext().openFileInput(GAME_DATA_FILE);
			try {
				// A corrupt file throws InvalidProtocolBufferException, which is an IOException,
				// so it falls back to defaults too; saved is assigned only after a full parse.
				saved = GameDataObject.parseFrom(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Nothing stored yet, or unreadable: keep the defaults.
		}
		try {
			InputStream in = getContext().openFileInput(SYSTEM_CONFIG_FILE);
			try {
				cfg = SystemConfigObject.parseFrom(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
		}
		// Set only after both reads, so a failed config read still leaves the default config in
		// place.
		mSystemConfig = cfg;

		GameData gd = DataManager.getGameData();
		gd.spring_unlock = saved.getSpringUnlock();
		gd.summer_unlock = saved.getSummerUnlock();
		gd.autumn_unlock = saved.getAutumnUnlock();
		gd.winter_unlock = saved.getWinterUnlock();
		gd.spring_distance = saved.getSpringDistance();
		gd.spring_gold = saved.getSpringGold();
		gd.spring_total = saved.getSpringTotal();
		gd.spring_insert = saved.getSpringInsert();
		gd.spring_id = saved.getSpringId();
		gd.summer_distance = saved.getSummerDistance();
		gd.summer_gold = saved.getSummerGold();
		gd.summer_total = saved.getSummerTotal();
		gd.summer_insert = saved.getSummerInsert();
		gd.summer_id = saved.getSummerId();
		gd.autumn_distance = saved.getAutumnDistance();
		gd.autumn_gold = saved.getAutumnGold();
		gd.autumn_total = saved.getAutumnTotal();
		gd.autumn_insert = saved.getAutumnInsert();
		gd.autumn_id = saved.getAutumnId();
		gd.winter_distance = saved.getWinterDistance();
		gd.winter_gold = saved.getWinterGold();
		gd.winter_total = saved.getWinterTotal();
		gd.winter_insert = saved.getWinterInsert();
		gd.winter_id = saved.getWinterId();
		gd.show_help = saved.getShowHelp();
		gd.show_course = saved.getShowCourse();
		gd.is_fast = saved.getIsFast();
		AchievementData.loadAchievement(saved);
		AchievementData.saveAchievement();

		// Vibration follows the stored flag from startup; changeVibrateSetting only stores the new
		// flag and makes no VibratorManager call.
		VibratorManager.enable(mSystemConfig.getVibrate());
	}

	/**
	 * Writes the stored GameData fields and the achievement list (callers run
	 * AchievementData.saveAchievement first). A failed write is ignored.
	 */
	public void saveGameData() {
		GameData gd = DataManager.getGameData();
		GameDataObject.Builder b = GameDataObject.newBuilder()
				.setSpringUnlock(gd.spring_unlock)
				.setSummerUnlock(gd.summer_unlock)
				.setAutumnUnlock(gd.autumn_unlock)
				.setWinterUnlock(gd.winter_unlock)
				.setSpringDistance(gd.spring_distance)
				.setSpringGold(gd.spring_gold)
				.setSpringTotal(gd.spring_total)
				.setSpringInsert(gd.spring_insert)
				.setSpringId(gd.spring_id)
				.setSummerDistance(gd.summer_distance)
				.setSummerGold(gd.summer_gold)
				.setSummerTotal(gd.summer_total)
				.setSummerInsert(gd.summer_insert)
				.setSummerId(gd.summer_id)
				.setAutumnDistance(gd.autumn_distance)
				.setAutumnGold(gd.autumn_gold)
				.setAutumnTotal(gd.autumn_total)
				.setAutumnInsert(gd.autumn_insert)
				.setAutumnId(gd.autumn_id)
				.setWinterDistance(gd.winter_distance)
				.setWinterGold(gd.winter_gold)
				.setWinterTotal(gd.winter_total)
				.setWinterInsert(gd.winter_insert)
				.setWinterId(gd.winter_id)
				.setShowHelp(gd.show_help)
				.setShowCourse(gd.show_course)
				.setIsFast(gd.is_fast);
		// Each achievement is stored as its id and reached flag, and the list is rebuilt from
		// gd.achievementList on every save.
		for (AchievementData ad : gd.achievementList) {
			b.addAchievement(AchievementDataObject.newBuilder()
					.setId(ad.getId()).setIsReached(ad.getIsReach()).build());
		}
		// Replaces the file with one complete message, so fields left unset in the builder are not
		// carried over from the old file.
		write(GAME_DATA_FILE, b.build().toByteArray());
	}

	public SystemConfigObject getSystemConfig() {
		return mSystemConfig;
	}

	public void changeSoundSetting() {
		// Flips only the sound flag on a rebuilt copy, then writes the full config, so the file
		// always holds both flags.
		mSystemConfig = mSystemConfig.toBuilder().setSound(!mSystemConfig.getSound()).build();
		write(SYSTEM_CONFIG_FILE, mSystemConfig.toByteArray());
	}

	public void changeVibrateSetting() {
		mSystemConfig = mSystemConfig.toBuilder().setVibrate(!mSystemConfig.getVibrate()).build();
		write(SYSTEM_CONFIG_FILE, mSystemConfig.toByteArray());
	}

	private void write(String file, byte[] bytes) {
		try {
			// MODE_PRIVATE replaces any existing contents and keeps the file readable by this app
			// only.
			OutputStream out = getContext().openFileOutput(file, Context.MODE_PRIVATE);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Keep playing with the data in memory.
		}
	}

	/**
	 * The activity singleton serves as the Context, so file access depends on it having been
	 * created.
	 */
	private Context getContext() {
		return WSWAndEngineActivity.getInstance();
	}
}
