package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.defs.ButtonState;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A sprite that is a touch area of its scene. A press plays the click sound and fires the down
 * event (if any); the release fires the event (default: the name). With a tiled texture, tile 0 is
 * the normal look, 1 the pressed one and 2 the disabled one.
 */
public class Button extends BaseEntity {

	private static String sDefaultClickedSound;

	private String mEvent;

	private String mDownEvent;

	private boolean mDisabled;

	private boolean mDisabledLook;

	private boolean mPressed;

	public Button(EntityManager manager, String name, float x, float y, ITextureRegion region,
			String event, String downEvent) {
		mEntityManager = manager;
		mName = name;
		mEvent = event != null ? event : name;
		mDownEvent = downEvent;
		if (region instanceof ITiledTextureRegion) {
			mEntity = new TiledSprite(x, y, (ITiledTextureRegion) region,
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
					return onButtonTouched(event);
				}
			};
		} else {
			mEntity = new Sprite(x, y, region,
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
					return onButtonTouched(event);
				}
			};
		}
		manager.getScene().getScene().registerTouchArea(getEntity());
	}

	public static void setDefaultClickedSound(String soundName) {
		sDefaultClickedSound = soundName;
	}

	@Override
	public Sprite getEntity() {
		return (Sprite) mEntity;
	}

	public boolean isDisabled() {
		return mDisabled;
	}

	@Override
	public void setDisable(boolean disable) {
		setDisable(disable, true);
	}

	/**
	 * With showDisabledLook false the current look is kept.
	 */
	public void setDisable(boolean disable, boolean showDisabledLook) {
		mDisabled = disable;
		mDisabledLook = showDisabledLook;
		mPressed = false;
		if (showDisabledLook) {
			updateLook();
		}
	}

	/**
	 * Showing a button makes it usable again, with its normal look.
	 */
	@Override
	public void show() {
		super.show();
		setDisable(false);
	}

	/**
	 * Shows the frame of a state.
	 */
	public void setState(ButtonState state) {
		showTile(state == ButtonState.BUTTON_STATE_NORMAL ? 0 : 1);
	}

	protected void updateLook() {
		showTile(mDisabled && mDisabledLook ? 2 : 0);
	}

	private void showTile(int tile) {
		if (mEntity instanceof TiledSprite) {
			TiledSprite sprite = (TiledSprite) mEntity;
			sprite.setCurrentTileIndex(Math.min(tile, sprite.getTileCount() - 1));
		}
	}

	private boolean onButtonTouched(TouchEvent event) {
		if (mDisabled || !mEntity.isVisible()) {
			mPressed = false;
			return false;
		}
		if (event.isActionDown()) {
			mPressed = true;
			setState(ButtonState.BUTTON_STATE_DOWN);
			if (sDefaultClickedSound != null) {
				SoundManager.play(sDefaultClickedSound);
			}
			if (mDownEvent != null) {
				mEntityManager.getScene().onEvent(mDownEvent);
			}
			return true;
		}
		if (event.isActionUp() && mPressed) {
			mPressed = false;
			updateLook();
			mEntityManager.getScene().onEvent(mEvent);
			return true;
		}
		return mPressed;
	}
}
