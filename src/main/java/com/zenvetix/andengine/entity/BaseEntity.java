package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A framework entity wrapping one AndEngine entity.
 */
public abstract class BaseEntity {

	protected EntityManager mEntityManager;

	protected String mName;

	protected IEntity mEntity;

	public IEntity getEntity() {
		return mEntity;
	}

	public String getName() {
		return mName;
	}

	public boolean isVisible() {
		return mEntity.isVisible();
	}

	public void show() {
		mEntity.setVisible(true);
	}

	public void hide() {
		mEntity.setVisible(false);
	}

	/**
	 * Turns touch response off or on; entities that take no touch ignore it.
	 */
	public void setDisable(boolean disable) {
	}

	public void attachTo(BaseEntity parent) {
		parent.getEntity().attachChild(mEntity);
	}

	/**
	 * A TiledSprite for a tiled region, otherwise a Sprite.
	 */
	protected static Sprite createSprite(float x, float y, ITextureRegion region) {
		if (region instanceof ITiledTextureRegion) {
			return new TiledSprite(x, y, (ITiledTextureRegion) region,
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		}
		return new Sprite(x, y, region,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}
}
