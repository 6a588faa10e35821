package com.zenvetix.andengine;

import android.content.DialogInterface;

/**
 * The "Yes!" button of the coins dialog that CoinsEarnedRunnable shows.
 */
class CoinsDialogClickListener implements DialogInterface.OnClickListener {
	CoinsDialogClickListener(CoinsEarnedRunnable owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
