// Stand-in for the SponsorPay advertiser SDK: the install report is only logged.
package com.sponsorpay.sdk.android.advertiser;

import android.content.Context;
import android.util.Log;

public class SponsorPayAdvertiser {
	public static void register(Context pContext) {
		Log.d("SponsorPay", "advertiser register");
	}
}
