package com.zenvetix.andengine.config.base;

/**
 * Handles one XML attribute, by its exact name, for a config item.
 */
public abstract class AttributeListener {

	private String mName;

	public AttributeListener(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	public abstract void setAttribute(ConfigItem item, String value);
}
