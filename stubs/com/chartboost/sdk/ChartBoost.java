// Stand-in for the ChartBoost SDK: one shared instance; a cached interstitial "shows" at once and ends through the delegate.
package com.chartboost.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class ChartBoost {
	private static final String DEFAULT_LOCATION = "Default";
	private static ChartBoost sInstance = null;

	private final Set<String> mCached = new HashSet<String>();
	private ChartBoostDelegate mDelegate;

	private ChartBoost() {
	}

	public static synchronized ChartBoost getSharedChartBoost(Context pContext) {
		if (sInstance == null) {
			sInstance = new ChartBoost();
		}
		return sInstance;
	}

	public void setDelegate(ChartBoostDelegate pDelegate) {
		mDelegate = pDelegate;
	}

	public void setAppId(String pAppId) {
	}

	public void setAppSignature(String pAppSignature) {
	}

	public void install() {
	}

	public synchronized boolean hasCachedInterstitial(String pLocation) {
		return mCached.contains(pLocation);
	}

	public synchronized void cacheInterstitial(String pLocation) {
		if (mDelegate == null || mDelegate.shouldRequestInterstitial()) {
			mCached.add(pLocation);
		}
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	// Takes the cached ad; it is dismissed at once, so the end is reported straight away.
	public void showInterstitial(String pLocation) {
		boolean cached;
		synchronized (this) {
			cached = mCached.remove(pLocation);
		}
		if (mDelegate == null) {
			return;
		}
		if (cached) {
			mDelegate.didDismissInterstitial(null);
		} else {
			mDelegate.didFailToLoadInterstitial();
		}
	}
}
