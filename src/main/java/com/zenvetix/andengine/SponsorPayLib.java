package com.zenvetix.andengine;

import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

/**
 * SponsorPay offer wall and currency.
 */
public class SponsorPayLib {
	public static String mCurrencyName = "coins";

	// Asks the currency server for the coins earned since the last request; the answer goes to a
	// SponsorPayCurrencyListener.
	public static void requestCurrencyEarnedSoFar() {
		SponsorPayPublisher.requestNewCoins(WSWAndEngineActivity.getInstance(), new SponsorPayCurrencyListener());
	}

	public static void requestAppOfferwallOrInterstitial() {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		activity.startActivity(SponsorPayPublisher.getIntentForOfferWallActivity(activity, true));
	}
}
