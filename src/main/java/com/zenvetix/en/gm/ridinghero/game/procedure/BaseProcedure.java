/*
 * Base for the procedures a GameScene runs: subclasses implement start and update, exit removes
 * the procedure from its scene, and onEvent ignores events unless overridden.
 */
package com.zenvetix.en.gm.ridinghero.game.procedure;

import com.zenvetix.en.gm.ridinghero.scene.GameScene;

public abstract class BaseProcedure {
	private GameScene mScene;

	public BaseProcedure(GameScene scene) {
		mScene = scene;
	}

	public abstract void start();

	public abstract void update(float secondsElapsed);

	public void exit() {
		getScene().removeProcedure(this);
	}

	public void onEvent(String eventName) {

	}

	public GameScene getScene() {
		return mScene;
	}
}
