/*
 * Reports a SponsorPay currency response to the player. It logs the coin delta and latest
 * transaction id. A positive delta gets a congratulation dialog whose button listener receives
 * this runnable; otherwise a long toast asks the player to allow time for pending currency. It
 * builds dialogs and toasts with the engine activity as context, so it is meant to be posted to
 * the UI thread.
 */
package com.zenvetix.andengine;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;

class CoinsEarnedRunnable implements Runnable {
    final SponsorPayCurrencyListener owner;
    private final int coinsEarned;
    private final CurrencyServerDeltaOfCoinsResponse response;

    CoinsEarnedRunnable(SponsorPayCurrencyListener owner, int earned, CurrencyServerDeltaOfCoinsResponse response) {
        this.owner = owner;
        this.coinsEarned = earned;
        this.response = response;
    }

    @Override
    public void run() {
        String message = "Response From Currency Server \n\nDelta of Coins:" + this.coinsEarned + "\n\nLatest trans ID: " + this.response.getLatestTransactionId();
        Log.d("SP", message);
        // Only a strictly positive delta shows the dialog; zero or a negative delta falls through
        // to the toast, so a delta of 0 reads "No ... fetched from SponsorPay".
        if (this.coinsEarned > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
            builder.setMessage("Got " + this.coinsEarned + " " + SponsorPayLib.mCurrencyName + " from SponsorPay");
            builder.setTitle("Congratulations");
            builder.setPositiveButton("Yes!", new CoinsDialogClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
            return;
        }
        Toast.makeText(WSWAndEngineActivity.getInstance(), "No " + SponsorPayLib.mCurrencyName + " fetched from SponsorPay \n\nIf you already completed a task via SponsorPay, \nplease allow 48 hours for " + SponsorPayLib.mCurrencyName + "'s coming in by visiting this SHOP screen", Toast.LENGTH_LONG).show();
    }
}
