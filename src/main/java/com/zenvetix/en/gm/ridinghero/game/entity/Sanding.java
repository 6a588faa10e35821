package com.zenvetix.en.gm.ridinghero.game.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.def.GameUtil;
import com.zenvetix.en.gm.ridinghero.scene.GameScene;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

/**
 * Autumn sandstorm: two halves of the "sand" overlay blow across the screen on Layer8, driven by
 * an update handler on the game scene. The spawner never stops sand, so each gust ends by itself
 * after the Weather SandTime span ("min-max" meters).
 */
public class Sanding implements IUpdateHandler {

	private static final float IMAGE_PX = 1024f;
	private static final float BLOW_SPEED = 600f;
	private static final float ALPHA = 0.4f;

	private GameScene mScene;
	private Sprite mSandA;
	private Sprite mSandB;
	private boolean mSanding = false;
	private float mFactor = 1f;
	private float mEndMeters;

	public Sanding(GameScene scene) {
		mScene = scene;
		mSandA = createSand(0);
		mSandB = createSand(IMAGE_PX);
	}

	private Sprite createSand(float x) {
		Sprite s = new Sprite(x, 0, WSWAndEngineActivity.getResourceManager().getTextureRegion(mScene, "sand"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		s.setAlpha(ALPHA);
		s.setVisible(false);
		mScene.getEntityManager().getEntity("Layer8").getEntity().attachChild(s);
		return s;
	}

	public void letSand() {
		String[] span = mScene.getGameConfig().getWeatherConfig().getSandTime().split("-");
		mEndMeters = mScene.getMeters() + GameUtil.getRandomInteger(Integer.parseInt(span[0]), Integer.parseInt(span[1]));
		if (mSanding) {
			return;
		}
		mSanding = true;
		mSandA.setPosition(0, 0);
		mSandB.setPosition(IMAGE_PX, 0);
		mSandA.setVisible(true);
		mSandB.setVisible(true);
		mScene.getScene().registerUpdateHandler(this);
	}

	public void stopSand() {
		if (!mSanding) {
			return;
		}
		mSanding = false;
		mScene.getScene().unregisterUpdateHandler(this);
		mSandA.setVisible(false);
		mSandB.setVisible(false);
	}

	/** Boss fight: the sand slows to a tenth. */
	public void slowSand() {
		mFactor = 0.1f;
	}

	public void recoverSand() {
		mFactor = 1f;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (mScene.getMeters() != null && mScene.getMeters() >= mEndMeters) {
			stopSand();
			return;
		}
		float step = BLOW_SPEED * secondsElapsed * mFactor;
		float ax = mSandA.getX() - step;
		float bx = mSandB.getX() - step;
		// A half that has left the screen goes behind the other one.
		if (ax <= -IMAGE_PX) {
			ax = bx + IMAGE_PX;
		} else if (bx <= -IMAGE_PX) {
			bx = ax + IMAGE_PX;
		}
		mSandA.setPosition(ax, 0);
		mSandB.setPosition(bx, 0);
	}
}
