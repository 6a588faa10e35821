/*
 * Call drawRain once before letRain: it takes ten sprites from each of the three drop pools and
 * ten from the ground pool. letRain scatters them and registers this handler on the scene.
 * onUpdate moves the drops and reshuffles the splashes, and stopRain unregisters the handler and
 * hides everything. slowRain and recoverRain only change the time scale onUpdate uses.
 */
package com.zenvetix.en.gm.ridinghero.game.entity;

import com.zenvetix.en.gm.ridinghero.entity.pool.RainPool;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

/**
 * Summer rain: drops from the scene's rain pools fall across the screen and splashes flicker on the
 * ground, driven by an update handler on the game scene while it rains.
 */
public class Raining implements IUpdateHandler {

	private static final int DROPS = 10;
	private static final float FALL_SPEED = 900f;
	private static final float WIND_SPEED = 200f;
	private static final float SPLASH_TIME = 0.15f;

	private GameScene mScene;
	private List<Sprite> mDrops = new ArrayList<Sprite>();
	private List<Sprite> mSplashes = new ArrayList<Sprite>();
	private Random mRandom = new Random();
	/**
	 * Guards letRain and stopRain, so repeated calls neither register the handler twice nor
	 * unregister it when it is absent.
	 */
	private boolean mRaining = false;
	private float mFactor = 1f;
	private float mSplashTime = 0f;

	public Raining(GameScene scene) {
		mScene = scene;
	}

	/** Takes the drops from the pools once; the falling ones go on Layer8, hidden. */
	public void drawRain() {
		String[] types = { "thick", "long", "normal" };
		for (String type : types) {
			RainPool pool = mScene.getRainPool(type);
			for (int i = 0; i < DROPS; i++) {
				Sprite s = pool.obtainPoolItem();
				s.setVisible(false);
				mScene.getEntityManager().getEntity("Layer8").getEntity().attachChild(s);
				mDrops.add(s);
			}
		}
		RainPool ground = mScene.getRainPool("ground");
		for (int i = 0; i < DROPS; i++) {
			Sprite s = ground.obtainPoolItem();
			s.setVisible(false);
			mSplashes.add(s);
		}
	}

	public void letRain() {
		if (mRaining) {
			return;
		}
		mRaining = true;
		for (Sprite s : mDrops) {
			// Start heights from -480 to 479 spread the drops over one screen above the view and
			// the view itself, so they do not all enter at once.
			s.setPosition(mRandom.nextInt(900), mRandom.nextInt(960) - 480);
			s.setVisible(true);
		}
		placeSplashes();
		mScene.getScene().registerUpdateHandler(this);
	}

	public void stopRain() {
		if (!mRaining) {
			return;
		}
		mRaining = false;
		mScene.getScene().unregisterUpdateHandler(this);
		for (Sprite s : mDrops) {
			s.setVisible(false);
		}
		for (Sprite s : mSplashes) {
			s.setVisible(false);
		}
	}

	/** Boss fight: the rain slows to a tenth. */
	public void slowRain() {
		mFactor = 0.1f;
	}

	public void recoverRain() {
		mFactor = 1f;
	}

	private void placeSplashes() {
		for (Sprite s : mSplashes) {
			s.setPosition(mRandom.nextInt(800), 400 + mRandom.nextInt(60));
			s.setVisible(mRandom.nextBoolean());
		}
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		float dt = secondsElapsed * mFactor;
		for (Sprite s : mDrops) {
			float y = s.getY() + FALL_SPEED * dt;
			float x = s.getX() - WIND_SPEED * dt;
			// Example at dt 1/60: a drop at y 470 moves to 485, passes 480, and restarts at -35
			// with a new random x, so it falls in again from above.
			if (y > 480) {
				y -= 520;
				x = mRandom.nextInt(900);
			}
			s.setPosition(x, y);
		}
		mSplashTime += dt;
		// The timer counts scaled time, so at factor 0.1 the splashes jump every 1.5 real seconds
		// instead of every 0.15.
		if (mSplashTime >= SPLASH_TIME) {
			mSplashTime = 0f;
			placeSplashes();
		}
	}
}
