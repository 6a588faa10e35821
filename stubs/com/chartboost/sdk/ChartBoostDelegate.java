// Stand-in for the ChartBoost SDK's delegate: approves everything and ignores every event unless overridden.
package com.chartboost.sdk;

import android.view.View;

public abstract class ChartBoostDelegate {
	public boolean shouldDisplayInterstitial(View pInterstitialView) {
		return true;
	}

	public boolean shouldRequestInterstitial() {
		return true;
	}

	public boolean shouldDisplayMoreApps(View pMoreAppsView) {
		return true;
	}

	public boolean shouldRequestMoreApps() {
		return true;
	}

	public boolean shouldDisplayLoadingViewForMoreApps() {
		return true;
	}

	public void didFailToLoadInterstitial() {
	}

	public void didFailToLoadMoreApps() {
	}

	public void didCloseInterstitial(View pInterstitialView) {
	}

	public void didClickInterstitial(View pInterstitialView) {
	}

	public void didDismissInterstitial(View pInterstitialView) {
	}

	public void didCloseMoreApps(View pMoreAppsView) {
	}

	public void didDismissMoreApps(View pMoreAppsView) {
	}

	public void didClickMoreApps(View pMoreAppsView) {
	}
}
