/*
 * Common base for sprite configs: each subclass must supply its tiled texture region list, while
 * the plain list defaults to null, so callers must check it for null.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

import java.util.ArrayList;

public abstract class SpriteConfig extends ConfigItem
{
	

	public ArrayList<TextureRegionConfig> getTextureRegionConfig()
	{
		return null;
	}
	public abstract ArrayList<TiledTextureRegionConfig> getTiledTextureRegionConfig();
}
