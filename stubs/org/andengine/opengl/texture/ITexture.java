// Stand-in for AndEngine's ITexture: a size and a loaded flag; nothing reaches a GPU.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	public boolean isLoadedToHardware();

	public void load();

	public void unload();
}
