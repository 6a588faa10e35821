// Stand-in for the maker's ad library: one plain banner View in the ad container, shown and hidden on request.
package com.zenvetix.ads.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdPool {
	private final Activity mActivity;
	private final View mBanner;

	public AdPool(int pContainerId, Activity pActivity, boolean pAutoShow) {
		mActivity = pActivity;
		float density = pActivity.getResources().getDisplayMetrics().density;
		mBanner = new View(pActivity);
		mBanner.setBackgroundColor(Color.GRAY);
		mBanner.setVisibility(View.GONE);
		ViewGroup container = (ViewGroup) pActivity.findViewById(pContainerId);
		container.addView(mBanner, new ViewGroup.LayoutParams((int) (Admob.TYPE.getWidth() * density), (int) (Admob.TYPE.getHeight() * density)));
	}

	public void showPercentAds(Short pPercent, int pDuration) {
		setVisibility(View.VISIBLE);
	}

	public void hideAllAds() {
		setVisibility(View.GONE);
	}

	private void setVisibility(final int pVisibility) {
		// Callers may be on the engine's thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBanner.setVisibility(pVisibility);
			}
		});
	}
}
