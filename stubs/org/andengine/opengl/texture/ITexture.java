// Stand-in for AndEngine's ITexture: nothing reaches a GPU.
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();

	public void unload();
}
