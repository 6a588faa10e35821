// Stand-in for AndEngine's BaseGameActivity: runs the game life cycle on a plain Activity.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	private boolean mGameCreated;
	private boolean mCreateGameCalled;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	/**
	 * Empty here; AndEngine's version builds a RenderSurfaceView and makes it the content view.
	 */
	protected void onSetContentView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mCreateGameCalled) {
			this.mCreateGameCalled = true;
			// The game is built on the first onResume here; AndEngine builds it once the render
			// surface is created.
			this.onCreateGame();
		} else if (this.mGameCreated) {
			this.onResumeGame();
		}
	}

	/** onCreateResources, onCreateScene, onPopulateScene and onGameCreated in turn, then onResumeGame. */
	private void onCreateGame() {
		final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
				BaseGameActivity.this.mGameCreated = true;
				BaseGameActivity.this.onGameCreated();
				BaseGameActivity.this.onResumeGame();
			}
		};
		final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				BaseGameActivity.this.mEngine.setScene(pScene);
				try {
					BaseGameActivity.this.onPopulateScene(pScene, onPopulateSceneCallback);
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					BaseGameActivity.this.onCreateScene(onCreateSceneCallback);
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		try {
			this.onCreateResources(onCreateResourcesCallback);
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public synchronized void onGameCreated() {
	}

	@Override
	public synchronized void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public synchronized void onPauseGame() {
		this.mEngine.stop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mGameCreated) {
			this.onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only stops the engine; AndEngine also calls onGameDestroyed and onDestroyResources and
		// destroys the engine.
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return this.mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return this.mEngine.getMusicManager();
	}
}
