/*
 * Shows a "No Network Available" dialog prompting the player to enable networking for more free
 * currency; requestNewCoinsFromSP posts it to the UI thread when offline.
 */
package com.zenvetix.andengine;

import android.app.AlertDialog;

class NoNetworkRunnable implements Runnable {
    NoNetworkRunnable() {
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
        builder.setMessage("Please turn on the network to get more free " + SponsorPayLib.mCurrencyName + " ...");
        builder.setTitle("No Network Available");
        builder.setPositiveButton("OK", new NoNetworkDialogClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
