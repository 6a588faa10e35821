/*
 * Lets a subclass put the AndEngine render surface inside its own XML layout, naming the layout
 * and the view's id.
 */
package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * A WSWAndEngineActivity whose game view sits in an XML layout.
 */
public abstract class WSWAndEngineLayoutActivity extends WSWAndEngineActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		RenderSurfaceView renderSurfaceView = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
		// The view with that id must be a RenderSurfaceView or the cast fails; setRenderer ties it
		// to mEngine, with this activity as its listener.
		renderSurfaceView.setRenderer(mEngine, this);
	}
}
