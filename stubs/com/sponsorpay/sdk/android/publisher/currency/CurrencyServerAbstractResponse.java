// Stand-in for the SponsorPay publisher SDK's currency server response base.
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {
}
