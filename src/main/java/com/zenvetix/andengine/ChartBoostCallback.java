package com.zenvetix.andengine;

/**
 * Told when an interstitial ad starts and ends (every way it can end).
 */
public interface ChartBoostCallback {
	public void onInstitialAdStart();

	public void onInstitialAdEnd();
}
