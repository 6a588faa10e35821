package com.zenvetix.andengine;

import android.os.Bundle;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.scene.AnalyticsSceneManager;
import com.zenvetix.andengine.time.TimeManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The framework's game activity. init() reads assets/config/EngineConfig.xml from
 * onCreateEngineOptions; the engine callbacks then load the sounds and music, start the framework
 * time, register the scenes and show the first registered one.
 */
public abstract class WSWAndEngineActivity extends BaseGameActivity {
	private static WSWAndEngineActivity sInstance;
	private static ResourceManager sResourceManager;

	protected EngineConfig mEngineConfig;
	protected SceneManager mSceneManager;

	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}

	public static ResourceManager getResourceManager() {
		return sResourceManager;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// Set first: the engine options are built inside super.onCreate.
		sInstance = this;
		sResourceManager = new ResourceManager();
		super.onCreate(pSavedInstanceState);
		onPostCreate();
	}

	/**
	 * Runs once at the end of onCreate, after the engine options are built. Not Android's
	 * onPostCreate(Bundle).
	 */
	protected void onPostCreate() {
	}

	// Called once, from onCreateEngineOptions.
	protected void init() {
		mEngineConfig = new EngineConfig();
		mEngineConfig.load(Constants.ENGINE_CONFIG_FILE);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		init();

		EngineOptions engineOptions = new EngineOptions(mEngineConfig.getFullScreen(), mEngineConfig.getScreenOrientation().getValue(),
				ResolutionPolicy.createResolutionPolicy(mEngineConfig.getResolutionPolicy(), mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight()),
				createCamera());
		engineOptions.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	protected Camera createCamera() {
		return new Camera(0, 0, mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());
	}

	// Subclasses register their scenes here; the first one is the start scene.
	protected void registerScenes() {
	}

	protected void registerScene(Class<? extends SceneBase> pSceneClass) {
		mSceneManager.registerScene(pSceneClass);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		SoundManager.load(mEngineConfig.getSounds());
		MusicManager.load(mEngineConfig.getMusics());

		TimeManager.reset();
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				TimeManager.onUpdate(pSecondsElapsed);
			}
		});

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		mSceneManager = new AnalyticsSceneManager();
		registerScenes();
		SceneBase firstScene = mSceneManager.getFirstScene();
		firstScene.onLoad();
		pOnCreateSceneCallback.onCreateSceneFinished(firstScene.getScene());
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		mSceneManager.onLoadingFinished(mSceneManager.getFirstScene());
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		MusicManager.resume();
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// The scene goes first: its pause overlay stops the game music for good.
		if (mSceneManager != null && mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onEnginePaused();
		}
		MusicManager.pause();
	}
}
