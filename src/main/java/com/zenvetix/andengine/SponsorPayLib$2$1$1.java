package com.zenvetix.andengine;

import android.content.DialogInterface;

/**
 * The "Yes!" button of the coins dialog that CoinsEarnedRunnable shows.
 */
class SponsorPayLib$2$1$1 implements DialogInterface.OnClickListener {
	SponsorPayLib$2$1$1(CoinsEarnedRunnable owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
