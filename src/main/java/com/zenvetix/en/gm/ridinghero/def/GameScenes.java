package com.zenvetix.en.gm.ridinghero.def;

/**
 * Names of registered scenes for SceneBase.showChildScene: the scene's simple class name.
 */
public class GameScenes {

	public static final String GAME_PAUSE_SCENE = "GamePauseScene";
	public static final String GAME_POWER_SCENE = "GamePowerScene";
}
