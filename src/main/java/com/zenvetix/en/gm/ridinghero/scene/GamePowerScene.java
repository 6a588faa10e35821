/*
 * Plays a short power-up cutscene while the shared TimeManager is paused. onStart slides a
 * character panel and a light panel into view, places a knight with its shadow, and plays a
 * one-shot power animation on that knight. When the animation ends, its sprite is detached on the
 * update thread and both panels slide back out. Once the light panel's slide finishes,
 * showParentScene hands control back. onStop resumes the TimeManager, so the pause taken in
 * onStart is always paired with a resume.
 */
package com.zenvetix.en.gm.ridinghero.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.entity.Knight;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class GamePowerScene extends SceneBase {

	private Sprite charPowerSprite;

	private Sprite charLightSprite;

	private Knight knight;

	@Override
	public void onStart() {
		TimeManager.pause();
		// With the background disabled, this scene paints no fill of its own behind its entities.
		getScene().setBackgroundEnabled(false);

		charPowerSprite = (Sprite) mEntityManager.getEntity("power_char")
				.getEntity();
		charLightSprite = (Sprite) mEntityManager.getEntity("power_light")
				.getEntity();

		Sprite shadow = new Sprite(0, 0, WSWAndEngineActivity
				.getResourceManager().getTextureRegion(mParentScene,
						"char_shadow"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		mEntityManager.getEntity("Layer2").getEntity().attachChild(shadow);

		// The shared Knight config is cloned before setX/setY, so the position set here does not
		// overwrite the config that the main game reads for its own knight.
		CharacterConfig config = (CharacterConfig) DataManager.getConfigManager()
				.getCharacterListConfig().getCharacterConfig("Knight").clone();
		config.setX(200.0f);
		config.setY(DataManager.getConfigManager().getGameConfig().getKnightY());

		knight = (Knight) config.create(mEntityManager);
		knight.attachTo(mEntityManager.getEntity("Layer2"));
		knight.setShadow(shadow);

		// Both panels slide in over 0.2 s: the power panel ends at x=0 and the light panel at
		// x=464.
		charPowerSprite.registerEntityModifier(
				new MoveXModifier(0.2f, charPowerSprite.getX(), 0));
		charLightSprite.registerEntityModifier(
				new MoveXModifier(0.2f, charLightSprite.getX(), 464));

		TiledTextureRegion tiledTextureRegion = WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(this, "char_power");

		final AnimatedSprite powerAnimSprite = new AnimatedSprite(0, 0,
				tiledTextureRegion, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		// Plays at 100 ms per frame with no looping, so onAnimationFinished fires once, after the
		// last frame.
		powerAnimSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				// The detach is posted to the update thread rather than done inside the animation
				// callback, which runs while the engine is still updating this sprite.
				WSWAndEngineActivity.getInstance().runOnUpdateThread(
						new Runnable() {// 在更新线程中移除
							@Override
							public void run() {
								pAnimatedSprite.detachSelf();
							}
						});

				charPowerSprite.registerEntityModifier(new MoveXModifier(0.2f,
						charPowerSprite.getX(), -532));
				// Both slide-outs last 0.2 s, but only the light panel's modifier has a listener,
				// so the return to the parent scene is timed by the light panel reaching x=800.
				charLightSprite.registerEntityModifier(new MoveXModifier(0.2f,
						charLightSprite.getX(), 800,
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								showParentScene();
							}
						}));
			}

		});
		// The animation is a child of the knight entity at local (0,0), so it moves with the
		// knight.
		knight.getEntity().attachChild(powerAnimSprite);

	}

	@Override
	public void onUpdate(float secondsElapsed) {

	}

	@Override
	public void onEvent(String event) {

	}

	@Override
	public void onStop() {
		TimeManager.resume();
	}

}
