/*
 * Describes a bucket sprite whose only image source is tiled texture region children; without an
 * override of getTextureRegionConfig, that getter returns the inherited null.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

import java.util.ArrayList;

public class BucketConfig extends SpriteConfig
{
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
		this.addChildListener(TiledTextureRegionConfig.class);
	}

}
