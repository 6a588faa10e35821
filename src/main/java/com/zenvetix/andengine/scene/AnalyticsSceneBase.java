/*
 * Reports every scene event to Flurry, prefixed "[WSW Engine:Event] ", after the base scene has
 * handled it, but only when a Flurry app id is set and event tracing is on.
 */
package com.zenvetix.andengine.scene;

import com.flurry.android.FlurryAgent;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

public class AnalyticsSceneBase extends SceneBase {
	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		
		if(null != WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryAppId && WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceEvents) {
			FlurryAgent.logEvent("[WSW Engine:Event] " + event);
		}
	}
}
