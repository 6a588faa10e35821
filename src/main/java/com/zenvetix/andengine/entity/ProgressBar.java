/*
 * Takes the sprite's width at creation as the full bar and sets the width to a clamped fraction of
 * it.
 */
package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A bar sprite whose width shows a fraction of its full width.
 */
public class ProgressBar extends BaseEntity {

	private float mFullWidth;

	public ProgressBar(EntityManager manager, String name, float x, float y, ITextureRegion region) {
		mEntityManager = manager;
		mName = name;
		mEntity = createSprite(x, y, region);
		mFullWidth = getEntity().getWidth();
	}

	@Override
	public Sprite getEntity() {
		return (Sprite) mEntity;
	}

	public void setProgress(float progress) {
		// Progress is clamped to 0..1: on a bar 200 wide, 0.5 gives 100, 1.7 gives 200 and -1
		// gives 0.
		getEntity().setWidth(mFullWidth * Math.max(0f, Math.min(1f, progress)));
	}
}
