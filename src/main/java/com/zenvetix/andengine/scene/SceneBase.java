package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * A game scene, registered by class and named by its simple class name. One instance per class is
 * reused; each load builds a new AndEngine Scene from assets/scene/<SimpleName>.xml.
 * Per visit: onLoad, onStart, onUpdate every tick while no child scene is shown, onStop, unload.
 */
public class SceneBase implements IOnSceneTouchListener {
	public boolean isShopScreen = false;

	protected EntityManager mEntityManager;
	protected SceneManager mSceneManager;
	protected SceneBase mParentScene;
	protected SceneBase mCurrentChildScene;

	// Whether the scene's textures stay loaded after it is left.
	private final boolean mKeepResources;
	private Scene mScene;

	public SceneBase() {
		this(true);
	}

	public SceneBase(boolean pKeepResources) {
		mKeepResources = pKeepResources;
	}

	public void onLoad() {
		mScene = new Scene();
		mScene.setOnSceneTouchListener(this);
		mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (mCurrentChildScene == null && mEntityManager != null) {
					SceneBase.this.onUpdate(pSecondsElapsed);
				}
			}
		});
		mEntityManager = new EntityManager(this);
		mEntityManager.load("scene/" + getClass().getSimpleName() + ".xml");
	}

	public void onStart() {
	}

	public void onUpdate(float secondsElapsed) {
	}

	public void onEvent(String event) {
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	public boolean onPressBack() {
		return false;
	}

	public void onEnginePaused() {
	}

	public void onChildSceneStart(String sceneName) {
	}

	public void onChildSceneStop(String sceneName) {
	}

	public void onStop() {
	}

	// Called by the SceneManager after onStop.
	void unload() {
		mEntityManager = null;
		if (!mKeepResources) {
			WSWAndEngineActivity.getResourceManager().unload(this);
		}
	}

	protected void transitScene(Class<? extends SceneBase> pSceneClass) {
		mSceneManager.transitScene(pSceneClass);
	}

	public void showChildScene(String pSceneName) {
		mSceneManager.showChildScene(this, pSceneName);
	}

	protected void showParentScene() {
		mSceneManager.showParentScene(this);
	}

	protected void registerTextureRegion(TextureRegionConfig pConfig) {
		WSWAndEngineActivity.getResourceManager().registerTextureRegion(this, pConfig);
	}

	public Scene getScene() {
		return mScene;
	}

	public SceneBase getParentScene() {
		return mParentScene;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}
}
