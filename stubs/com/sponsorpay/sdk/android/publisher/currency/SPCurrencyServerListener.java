// Stand-in for the SponsorPay publisher SDK's currency server listener.
package com.sponsorpay.sdk.android.publisher.currency;

public interface SPCurrencyServerListener {
	void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse pResponse);

	void onSPCurrencyServerError(CurrencyServerAbstractResponse pResponse);
}
