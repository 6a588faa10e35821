// Stand-in for AndEngine's BitmapTextureAtlas: nothing is kept; loading does nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	/**
	 * Empty; AndEngine queues the atlas for GPU upload.
	 */
	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
