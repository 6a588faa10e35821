// Stand-in for the SponsorPay publisher SDK's "delta of coins" answer.
package com.sponsorpay.sdk.android.publisher.currency;

public class CurrencyServerDeltaOfCoinsResponse extends CurrencyServerAbstractResponse {
	private final double mDeltaOfCoins;
	private final String mLatestTransactionId;

	public CurrencyServerDeltaOfCoinsResponse(double pDeltaOfCoins, String pLatestTransactionId) {
		mDeltaOfCoins = pDeltaOfCoins;
		mLatestTransactionId = pLatestTransactionId;
	}

	public double getDeltaOfCoins() {
		return mDeltaOfCoins;
	}

	public String getLatestTransactionId() {
		return mLatestTransactionId;
	}
}
