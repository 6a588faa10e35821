package com.zenvetix.andengine;

import android.content.DialogInterface;

/**
 * The "OK" button of the no-network dialog that NoNetworkRunnable shows.
 */
class WSWAndengineAnalyticsEmbeddedAdsActivity$3$1 implements DialogInterface.OnClickListener {
	WSWAndengineAnalyticsEmbeddedAdsActivity$3$1(NoNetworkRunnable owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
