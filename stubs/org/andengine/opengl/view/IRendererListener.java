// Stand-in for AndEngine's IRendererListener: nothing is rendered, so it has no callbacks.
package org.andengine.opengl.view;

public interface IRendererListener {
}
