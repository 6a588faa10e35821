/*
 * Keeps the game's GameData, ConfigManager and SaveLoadManager in static fields shared by the
 * whole program. Call init once before using any getter, since each getter returns null until
 * then.
 */
package com.zenvetix.en.gm.ridinghero.data;

import com.zenvetix.en.gm.ridinghero.data.config.ConfigManager;
import com.zenvetix.en.gm.ridinghero.data.saveload.SaveLoadManager;
import com.zenvetix.en.gm.ridinghero.game.data.GameData;

public class DataManager {

	private static ConfigManager sConfigManager;

	private static SaveLoadManager sSaveLoadManager;

	private static GameData sGameData;

	public static ConfigManager getConfigManager(){
		return sConfigManager;
	}

	public static SaveLoadManager getSaveLoadManager() {
		return sSaveLoadManager;
	}

	public static GameData getGameData(){
		return sGameData;
	}

	/**
	 * Builds all three anew, so calling it again replaces the shared instances that earlier
	 * callers may still hold.
	 */
	public static void init(){
		sGameData = new GameData();

		sConfigManager = new ConfigManager();

		sSaveLoadManager = new SaveLoadManager();
		sSaveLoadManager.init();
	}
}
