// Stand-in for the SponsorPay publisher SDK (offer wall, currency server): nothing is ever earned or granted.
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public class SponsorPayPublisher {
	// The currency server answers at once, on the calling thread, with a delta of zero coins.
	public static void requestNewCoins(Context pContext, SPCurrencyServerListener pListener) {
		pListener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0, "NONE"));
	}

	// The offer wall is a plain web page on a placeholder host.
	public static Intent getIntentForOfferWallActivity(Context pContext, Boolean pShouldStayOpen) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("http://offerwall.example/"));
	}
}
