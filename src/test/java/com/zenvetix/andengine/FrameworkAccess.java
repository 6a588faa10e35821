package com.zenvetix.andengine;

import com.zenvetix.andengine.scene.SceneBase;

/** Lets tests outside the framework's package read the scene manager's current scene. */
public final class FrameworkAccess {
	public static SceneBase currentScene() {
		return WSWAndEngineActivity.getInstance().mSceneManager.getCurrentScene();
	}
}
