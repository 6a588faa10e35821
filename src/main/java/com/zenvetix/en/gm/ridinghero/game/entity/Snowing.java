package com.zenvetix.en.gm.ridinghero.game.entity;

import com.zenvetix.en.gm.ridinghero.entity.pool.SnowPool;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

/**
 * Winter snow: flakes from four snow pools (on Layer7) drift down and sway, driven by an update
 * handler on the game scene while it snows.
 */
public class Snowing implements IUpdateHandler {

	private static final int FLAKES = 10;
	private static final float FALL_SPEED = 80f;
	private static final float DRIFT_SPEED = 60f;

	private GameScene mScene;
	private List<Sprite> mFlakes = new ArrayList<Sprite>();
	private Random mRandom = new Random();
	private boolean mSnowing = false;
	private float mFactor = 1f;
	private float mTime = 0f;

	public Snowing(GameScene scene) {
		mScene = scene;
	}

	/** Builds the four pools once and takes their flakes, hidden. */
	public void drawSnow() {
		for (int n = 1; n <= 4; n++) {
			SnowPool pool = new SnowPool(mScene, "snow" + n);
			for (int i = 0; i < FLAKES; i++) {
				Sprite s = pool.obtainPoolItem();
				s.setVisible(false);
				mFlakes.add(s);
			}
		}
	}

	public void letSnow() {
		if (mSnowing) {
			return;
		}
		mSnowing = true;
		for (Sprite s : mFlakes) {
			s.setPosition(mRandom.nextInt(880), mRandom.nextInt(480));
			s.setVisible(true);
		}
		mScene.getScene().registerUpdateHandler(this);
	}

	public void stopSnow() {
		if (!mSnowing) {
			return;
		}
		mSnowing = false;
		mScene.getScene().unregisterUpdateHandler(this);
		for (Sprite s : mFlakes) {
			s.setVisible(false);
		}
	}

	/** Boss fight: the snow slows to a tenth. */
	public void slowSnow() {
		mFactor = 0.1f;
	}

	public void recoverSnow() {
		mFactor = 1f;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		float dt = secondsElapsed * mFactor;
		mTime += dt;
		for (int i = 0; i < mFlakes.size(); i++) {
			Sprite s = mFlakes.get(i);
			// Bigger flakes (later pools) fall faster; every flake sways on its own phase.
			float fall = FALL_SPEED * (1 + i / FLAKES) * dt;
			float sway = (float) Math.sin(mTime * 2 + i) * DRIFT_SPEED * dt;
			float x = s.getX() + sway - DRIFT_SPEED * dt;
			float y = s.getY() + fall;
			if (y > 480 || x < -40) {
				x = mRandom.nextInt(880);
				y = -20;
			}
			s.setPosition(x, y);
		}
	}
}
