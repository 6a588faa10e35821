// Stand-in for an internal class of the Flurry Analytics SDK: session info handed to FlurryStartRunnable.
package com.flurry.android;

import android.content.Context;

final class SessionInfo {
	Context context;
	FlurryAgent agent;
}
