/*
 * Holds one background layer read by the config loader: a tag, a numeric speed and the name of the
 * map it belongs to. The base class passes each attribute's text to the listener registered for
 * that name in initAttributeListener, which casts the item and calls the matching setter.
 */
package com.zenvetix.en.gm.ridinghero.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class BackGroundLayerConfig extends ConfigItem {
	private static final String TAG = "Tag";

	private static final String SPEED = "Speed";

	private static final String MAP = "Map";

	private String mTag;

	private Float mSpeed;

	private String mMap;

	public String getTag() {
		return mTag;
	}

	public void setTag(String tag) {
		mTag = tag;
	}

	public Float getSpeed() {
		return mSpeed;
	}

	public void setSpeed(Float speed) {
		mSpeed = speed;
	}

	/**
	 * Parses text such as "0.5" to 0.5f; non-numeric text throws NumberFormatException and null
	 * throws NullPointerException.
	 */
	public void setSpeed(String speed) {
		setSpeed(Float.parseFloat(speed));
	}

	public String getMap() {
		return mMap;
	}

	/**
	 * GameConfig.getSeasonBackGroundLayers compares this value with a season name,
	 * case-sensitively.
	 */
	public void setMap(String map) {
		this.mMap = map;
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(TAG) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((BackGroundLayerConfig) config).setTag(value);
			}
		});

		addAttributeListener(new AttributeListener(SPEED) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((BackGroundLayerConfig) config).setSpeed(value);
			}
		});

		addAttributeListener(new AttributeListener(MAP) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((BackGroundLayerConfig) config).setMap(value);
			}
		});
	}
	
	/**
	 * Registers no child types.
	 */
	@Override
	protected void initChildListener() {
	}
}
