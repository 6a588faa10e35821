package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered scenes, the current top-level scene and its child scene. The first registered scene
 * is the start scene.
 */
public class SceneManager {
	protected SceneBase mCurrentScene;

	private final ArrayList<Class<? extends SceneBase>> mSceneClasses = new ArrayList<Class<? extends SceneBase>>();
	private final HashMap<String, SceneBase> mScenes = new HashMap<String, SceneBase>();

	public void registerScene(Class<? extends SceneBase> pSceneClass) {
		mSceneClasses.add(pSceneClass);
	}

	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}

	// The one instance of a registered scene, by its simple class name; null if not registered.
	private SceneBase getScene(String pSceneName) {
		SceneBase scene = mScenes.get(pSceneName);
		if (scene == null) {
			for (Class<? extends SceneBase> cls : mSceneClasses) {
				if (cls.getSimpleName().equals(pSceneName)) {
					try {
						scene = cls.getDeclaredConstructor().newInstance();
					} catch (Exception e) {
						throw new IllegalStateException("Cannot create scene " + pSceneName, e);
					}
					scene.mSceneManager = this;
					mScenes.put(pSceneName, scene);
				}
			}
		}
		return scene;
	}

	// The start scene: the first registered one.
	public SceneBase getFirstScene() {
		return getScene(mSceneClasses.get(0).getSimpleName());
	}

	/**
	 * Replaces the top-level scene at the start of the next tick: the child's onStop and unload,
	 * the current scene's onStop and unload, then the target's onLoad and onLoadingFinished.
	 */
	public void transitScene(final Class<? extends SceneBase> pSceneClass) {
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				SceneBase target = getScene(pSceneClass.getSimpleName());
				if (mCurrentScene != null) {
					SceneBase child = mCurrentScene.mCurrentChildScene;
					if (child != null) {
						child.onStop();
						child.unload();
						child.mParentScene = null;
						mCurrentScene.getScene().clearChildScene();
						mCurrentScene.mCurrentChildScene = null;
					}
					mCurrentScene.onStop();
					mCurrentScene.unload();
				}
				target.onLoad();
				onLoadingFinished(target);
			}
		});
	}

	public void onLoadingFinished(SceneBase pLoadingScene) {
		mCurrentScene = pLoadingScene;
		WSWAndEngineActivity.getInstance().getEngine().setScene(pLoadingScene.getScene());
		pLoadingScene.onStart();
	}

	// Shows the named scene over the parent as a modal overlay (drawn over it; update and touch
	// go to the child only).
	public void showChildScene(SceneBase pParent, String pSceneName) {
		SceneBase child = getScene(pSceneName);
		child.mParentScene = pParent;
		child.onLoad();
		pParent.getScene().setChildScene(child.getScene(), false, true, true);
		pParent.mCurrentChildScene = child;
		pParent.onChildSceneStart(pSceneName);
		child.onStart();
	}

	// Closes the child at the start of the next tick and returns to its parent.
	public void showParentScene(final SceneBase pChild) {
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				SceneBase parent = pChild.mParentScene;
				if (parent == null) {
					// Already closed by a transit.
					return;
				}
				pChild.onStop();
				pChild.unload();
				pChild.mParentScene = null;
				parent.getScene().clearChildScene();
				parent.mCurrentChildScene = null;
				parent.onChildSceneStop(pChild.getClass().getSimpleName());
			}
		});
	}
}
