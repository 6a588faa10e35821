/*
 * Describes a barrier sprite whose images come from nested texture region and tiled texture region
 * elements; it reads no attributes.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

import java.util.ArrayList;

public class BarrierConfig extends SpriteConfig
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

	/**
	 * Registering both child types lets the two getters above return those children instead of the
	 * base class's null.
	 */
	@Override
	protected void initChildListener()
	{
		this.addChildListener(TextureRegionConfig.class);
		this.addChildListener(TiledTextureRegionConfig.class);
	}
}
