/*
 * Describes one game character read from XML: attribute listeners fill the fields, and State
 * children hold one animation per state. create() asks the subclass's onCreate for the entity and
 * then places it at the configured x and y. getStateConfig and getAllTextureRegionConfig both work
 * over the State children, which ConfigItem accepts under the "State" or "StateConfig" tag.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;

import java.util.ArrayList;

/**
 * A character: attributes "name", "bodyWidth", "offset", "hp", "x", "y" and one State child per
 * state. Subclasses pick the entity class in onCreate.
 */
public abstract class CharacterConfig extends ConfigItem {

	private static final String NAME = "name";

	private static final String BODY_WIDTH = "bodyWidth";

	private static final String OFFSET = "offset";

	private static final String HP = "hp";

	private static final String X = "x";

	private static final String Y = "y";

	private String mName;

	/**
	 * bodyWidth, offset and hp are boxed so that null marks a missing attribute, unlike x and y,
	 * which default to 0.
	 */
	private Float mBodyWidth;

	private Float mOffset;

	private Float mHp;

	/**
	 * x and y have no getters; only create() reads them.
	 */
	private float mX;

	private float mY;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public Float getBodyWidth() {
		return mBodyWidth;
	}

	public void setBodyWidth(Float bodyWidth) {
		mBodyWidth = bodyWidth;
	}

	public Float getOffset() {
		return mOffset;
	}

	public void setOffset(Float offset) {
		mOffset = offset;
	}

	public Float getHp() {
		return mHp;
	}

	public void setHp(Float hp) {
		mHp = hp;
	}

	public void setX(float x) {
		mX = x;
	}

	public void setY(float y) {
		mY = y;
	}

	/**
	 * The State child named after a state class, or null.
	 */
	public StateConfig getStateConfig(String name) {
		// Scans a fresh list on each call with an exact, case-sensitive match; with duplicate
		// names the first in file order wins, and a null name throws NullPointerException.
		for (StateConfig state : getChildren(StateConfig.class)) {
			if (name.equals(state.getName())) {
				return state;
			}
		}
		return null;
	}

	/**
	 * The textures of all states, in file order.
	 */
	public ArrayList<TextureRegionConfig> getAllTextureRegionConfig() {
		ArrayList<TextureRegionConfig> list = new ArrayList<TextureRegionConfig>();
		for (StateConfig state : getChildren(StateConfig.class)) {
			// Each state adds its first TiledTextureRegion child, so three states give three
			// entries; a State with none throws IndexOutOfBoundsException.
			list.add(state.getTiledTextureRegionConfig());
		}
		return list;
	}

	/**
	 * Builds the character and places it at (x, y). It is not attached.
	 */
	public BaseEntity create(EntityManager manager) {
		// onCreate must return an entity whose getEntity() is not null; the position set next
		// overrides any position onCreate gave it.
		BaseEntity entity = onCreate(manager);
		entity.getEntity().setPosition(mX, mY);
		return entity;
	}

	protected abstract BaseEntity onCreate(EntityManager manager);

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(NAME) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((CharacterConfig) item).setName(value);
			}
		});
		addAttributeListener(new AttributeListener(BODY_WIDTH) {
			// A value that is not a number throws NumberFormatException out of read().
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((CharacterConfig) item).setBodyWidth(Float.valueOf(value));
			}
		});
		addAttributeListener(new AttributeListener(OFFSET) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((CharacterConfig) item).setOffset(Float.valueOf(value));
			}
		});
		addAttributeListener(new AttributeListener(HP) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((CharacterConfig) item).setHp(Float.valueOf(value));
			}
		});
		addAttributeListener(new AttributeListener(X) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((CharacterConfig) item).setX(Float.parseFloat(value));
			}
		});
		addAttributeListener(new AttributeListener(Y) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((CharacterConfig) item).setY(Float.parseFloat(value));
			}
		});
	}

	@Override
	protected void initChildListener() {
		addChildListener(StateConfig.class);
	}
}
