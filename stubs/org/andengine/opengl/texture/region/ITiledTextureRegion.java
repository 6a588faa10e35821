// Stand-in for AndEngine's ITiledTextureRegion.
package org.andengine.opengl.texture.region;

/**
 * AndEngine's interface also tracks a current tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();

	public ITextureRegion getTextureRegion(final int pTileIndex);

	@Override
	public ITiledTextureRegion deepCopy();
}
