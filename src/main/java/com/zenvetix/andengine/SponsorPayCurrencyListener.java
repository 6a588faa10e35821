/*
 * Receives the SponsorPay currency server's answer to a coin request and passes the earned amount
 * to the UI thread, where a CoinsEarnedRunnable takes over; a server error is only logged and
 * shows nothing to the player.
 */
package com.zenvetix.andengine;

import android.util.Log;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

/**
 * The currency server listener of SponsorPayLib: shows the earned coins on the UI thread.
 */
class SponsorPayCurrencyListener implements SPCurrencyServerListener {
	SponsorPayCurrencyListener() {
	}

	@Override
	public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) {
		// The delta is narrowed to an int here, and the runnable still gets the whole response
		// alongside it.
		int earned = (int) response.getDeltaOfCoins();
		// runOnUiThread posts the runnable to the activity's UI thread, which is where a dialog
		// must be built.
		WSWAndEngineActivity.getInstance().runOnUiThread(new CoinsEarnedRunnable(this, earned, response));
	}

	@Override
	public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) {
		Log.e("SP", "Currency server error: " + response);
	}
}
