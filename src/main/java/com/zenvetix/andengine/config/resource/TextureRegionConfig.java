/*
 * Names one image asset: read() sets id and file from the element's attributes, and each stays
 * null when its attribute is missing. TiledTextureRegionConfig reuses both listeners by calling
 * super.initAttributeListener.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * An image region: "id" is its resource key, "file" its asset path.
 */
public class TextureRegionConfig extends ConfigItem {

	private static final String ID = "id";

	private static final String FILE = "file";

	private String mId;

	private String mFile;

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		mId = id;
	}

	public String getFile() {
		return mFile;
	}

	public void setFile(String file) {
		mFile = file;
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(ID) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig) item).setId(value);
			}
		});
		addAttributeListener(new AttributeListener(FILE) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TextureRegionConfig) item).setFile(value);
			}
		});
	}

	/**
	 * No child classes are registered, so nested elements are skipped.
	 */
	@Override
	protected void initChildListener() {
	}
}
