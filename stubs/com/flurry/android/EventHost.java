// Stand-in for an internal class of the Flurry Analytics SDK (only what the dialog listeners call).
package com.flurry.android;

import java.util.Map;

final class EventHost {
	static void reportEvent(EventHost pHost, String pEvent, Map pParams) {
	}
}
