/*
 * Describes a heart sprite that accepts both tiled and plain texture region children and reads no
 * attributes.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

import java.util.ArrayList;

public class HeartConfig extends SpriteConfig
{	
	@Override
	public ArrayList<TiledTextureRegionConfig> getTiledTextureRegionConfig()
	{
		return this.getChildren(TiledTextureRegionConfig.class);
	}
	
	@Override
	public ArrayList<TextureRegionConfig> getTextureRegionConfig()
	{
		return this.getChildren(TextureRegionConfig.class);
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
		this.addChildListener(TiledTextureRegionConfig.class);
		this.addChildListener(TextureRegionConfig.class);
	}

}
