// Stand-in for AndEngine's TextureOptions: named tokens only.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions DEFAULT = new TextureOptions();
}
