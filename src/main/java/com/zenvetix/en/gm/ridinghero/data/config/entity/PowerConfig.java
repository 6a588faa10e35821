/*
 * Describes a power sprite that accepts both plain and tiled texture region children and reads no
 * attributes.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

import java.util.ArrayList;

public class PowerConfig extends SpriteConfig
{

	@Override
	public ArrayList<TextureRegionConfig> getTextureRegionConfig()
	{
		return this.getChildren(TextureRegionConfig.class);
	}

	@Override
	public ArrayList<TiledTextureRegionConfig> getTiledTextureRegionConfig()
	{
		return this.getChildren(TiledTextureRegionConfig.class);
	}

	@Override
	protected void initAttributeListener()
	{
	}

	@Override
	protected void initChildListener()
	{
		// Registering these two child types is what fills the lists returned by the two overridden
		// getters.
		this.addChildListener(TextureRegionConfig.class);
		this.addChildListener(TiledTextureRegionConfig.class);
	}
}
