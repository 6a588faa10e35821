/*
 * Logs the new current scene's simple class name to Flurry after each scene load finishes, when a
 * Flurry app id is set and scene-transition tracing is on.
 */
package com.zenvetix.andengine.scene;

import com.flurry.android.FlurryAgent;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

public class AnalyticsSceneManager extends SceneManager {
	@Override
	public void onLoadingFinished(SceneBase pLoadingScene) {
		super.onLoadingFinished(pLoadingScene);
		
		if(null != WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryAppId && WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceSceneTransition) {
			// This runs after super.onLoadingFinished, so mCurrentScene is read after the base
			// manager has finished its own handling of the load.
			FlurryAgent.logEvent("[WSW Engine:Scene Transition]" + mCurrentScene.getClass().getSimpleName());
		}
	}
}
