/*
 * Holds the animation settings of one character state and its tile sheet; CharacterConfig finds it
 * by name and takes its frames from the TiledTextureRegion child. Missing attributes leave 100 ms
 * per frame and looping on.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

/**
 * The animation of one character state: "name" is the state's simple class name, "frameDuration"
 * the time per frame in ms, "loop" whether it repeats; one TiledTextureRegion child.
 */
public class StateConfig extends ConfigItem {

	private static final String NAME = "name";

	private static final String FRAME_DURATION = "frameDuration";

	private static final String LOOP = "loop";

	private String mName;

	/**
	 * With the default, a four-frame animation takes 4 × 100 = 400 ms per cycle.
	 */
	private long mFrameDuration = 100;

	private boolean mLoop = true;

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public long getFrameDuration() {
		return mFrameDuration;
	}

	public void setFrameDuration(long frameDuration) {
		mFrameDuration = frameDuration;
	}

	public boolean isLoop() {
		return mLoop;
	}

	public void setLoop(boolean loop) {
		mLoop = loop;
	}

	public TiledTextureRegionConfig getTiledTextureRegionConfig() {
		// getChildren matches the exact class, so only a TiledTextureRegion or
		// TiledTextureRegionConfig tag counts; extra ones are ignored, and none throws
		// IndexOutOfBoundsException.
		return getChildren(TiledTextureRegionConfig.class).get(0);
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(NAME) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((StateConfig) item).setName(value);
			}
		});
		addAttributeListener(new AttributeListener(FRAME_DURATION) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((StateConfig) item).setFrameDuration(Long.parseLong(value.trim()));
			}
		});
		addAttributeListener(new AttributeListener(LOOP) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((StateConfig) item).setLoop(Boolean.parseBoolean(value.trim()));
			}
		});
	}

	@Override
	protected void initChildListener() {
		addChildListener(TiledTextureRegionConfig.class);
	}
}
