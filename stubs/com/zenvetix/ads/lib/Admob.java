// Stand-in for the maker's ad library: the AdMob settings that the game fills before building its AdPool.
package com.zenvetix.ads.lib;

import com.google.ads.AdSize;

public class Admob {
	public static int PRIORITY = 0;
	public static String UNITID = null;
	public static AdSize TYPE = AdSize.BANNER;
	public static boolean ISDEBUGMODE = false;
	public static int FETCHTIMES = 0;
}
