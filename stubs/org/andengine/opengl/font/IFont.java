// Stand-in for AndEngine's IFont.
package org.andengine.opengl.font;

public interface IFont {
	public float getLineHeight();

	public void load();
}
