/*
 * Holds the three attributes shared by Sound and Music entries; ConfigItem's constructor calls
 * initAttributeListener, so the listeners exist before read() fills the fields, and SoundManager
 * and MusicManager key each loaded asset by getId().
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * One named sound or music of the engine config: `id`, `file` (relative to assets/) and `loop`.
 */
public abstract class AudioConfig extends ConfigItem {
	private String mId;
	private String mFile;
	/**
	 * Stays false when "loop" is absent; Boolean.parseBoolean gives true only for "true" in any
	 * case, so "yes" or "1" also give false.
	 */
	private boolean mLoop = false;

	public String getId() {
		return mId;
	}

	public String getFile() {
		return mFile;
	}

	public boolean getLoop() {
		return mLoop;
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("id") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AudioConfig) item).mId = value;
			}
		});
		addAttributeListener(new AttributeListener("file") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AudioConfig) item).mFile = value;
			}
		});
		addAttributeListener(new AttributeListener("loop") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((AudioConfig) item).mLoop = Boolean.parseBoolean(value);
			}
		});
	}

	/**
	 * Registers no child classes, so any element nested under Sound or Music is skipped.
	 */
	@Override
	protected void initChildListener() {
	}
}
