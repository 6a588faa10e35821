package com.zenvetix.plugins.share;

import android.app.Activity;

/**
 * Supplies what ShareUtil shares: the activity to start the chooser from, the text's string id
 * and the image's drawable id.
 */
public interface ShareListener {
	public Activity getActivity();

	public int getTextId();

	public int getImageId();
}
