/*
 * Wraps one plain sprite, built by the base class at the given position, as the entity for the
 * layout's Image element.
 */
package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A sprite from a registered texture.
 */
public class Image extends BaseEntity {

	public Image(EntityManager manager, String name, float x, float y, ITextureRegion region) {
		mEntityManager = manager;
		mName = name;
		mEntity = createSprite(x, y, region);
	}

	@Override
	public Sprite getEntity() {
		return (Sprite) mEntity;
	}
}
