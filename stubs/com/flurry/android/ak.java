// Stand-in for an internal class of the Flurry Analytics SDK (only what the first-commit listeners call).
package com.flurry.android;

import java.util.Map;

final class ak {
	static void access$3000(ak pHost, String pEvent, Map pParams) {
	}
}
