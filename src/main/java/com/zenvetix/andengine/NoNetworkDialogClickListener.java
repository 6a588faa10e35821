package com.zenvetix.andengine;

import android.content.DialogInterface;

/**
 * The "OK" button of the no-network dialog that NoNetworkRunnable shows.
 */
class NoNetworkDialogClickListener implements DialogInterface.OnClickListener {
	NoNetworkDialogClickListener(NoNetworkRunnable owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
