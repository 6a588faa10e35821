/*
 * Wraps an AndEngine Text in the given font at a fixed position; setText replaces its content.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.opengl.font.IFont;

/**
 * An AndEngine Text in a font of the scene.
 */
public class Text extends BaseEntity {

	/** Characters a text can hold. */
	private static final int CAPACITY = 100;

	public Text(EntityManager manager, String name, float x, float y, IFont font, String text) {
		mEntityManager = manager;
		mName = name;
		// The capacity is the larger of 100 and the initial length: a 30-character text gets 100,
		// a 150-character one gets 150.
		mEntity = new org.andengine.entity.text.Text(x, y, font, text,
				Math.max(CAPACITY, text.length()),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	@Override
	public org.andengine.entity.text.Text getEntity() {
		return (org.andengine.entity.text.Text) mEntity;
	}

	public void setText(String text) {
		getEntity().setText(text);
	}
}
