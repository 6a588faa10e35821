// Stand-in for the maker's ad library: the hook that fills the Admob settings.
package com.zenvetix.ads.lib.interfaces;

public interface IAdConfig {
	void configure();
}
