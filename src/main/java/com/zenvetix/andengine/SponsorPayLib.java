package com.zenvetix.andengine;

import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

/**
 * SponsorPay offer wall and currency. No anonymous classes here: the class names SponsorPayLib$2
 * and SponsorPayLib$2$1$1 are taken by hand-written classes.
 */
public class SponsorPayLib {
	public static String mCurrencyName = "coins";

	// Asks the currency server for the coins earned since the last request; the answer goes to a
	// SponsorPayLib$2.
	public static void requestCurrencyEarnedSoFar() {
		SponsorPayPublisher.requestNewCoins(WSWAndEngineActivity.getInstance(), new SponsorPayLib$2());
	}

	public static void requestAppOfferwallOrInterstitial() {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		activity.startActivity(SponsorPayPublisher.getIntentForOfferWallActivity(activity, true));
	}
}
