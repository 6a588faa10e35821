/*
 * Adds a tile grid to a texture region config; both sizes default to 1, so an element without them
 * is one whole tile.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * An image cut into "columns" x "rows" tiles.
 */
public class TiledTextureRegionConfig extends TextureRegionConfig {

	private static final String COLUMNS = "columns";

	private static final String ROWS = "rows";

	private int mColumns = 1;

	private int mRows = 1;

	public int getColumns() {
		return mColumns;
	}

	public void setColumns(int columns) {
		mColumns = columns;
	}

	public int getRows() {
		return mRows;
	}

	public void setRows(int rows) {
		mRows = rows;
	}

	@Override
	protected void initAttributeListener() {
		// This registers "id" and "file" first; without it those attributes would be skipped like
		// any unknown one.
		super.initAttributeListener();
		addAttributeListener(new AttributeListener(COLUMNS) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TiledTextureRegionConfig) item).setColumns(Integer.parseInt(value.trim()));
			}
		});
		addAttributeListener(new AttributeListener(ROWS) {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((TiledTextureRegionConfig) item).setRows(Integer.parseInt(value.trim()));
			}
		});
	}
}
