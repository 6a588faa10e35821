/*
 * Maps the config's policy name to an AndEngine IResolutionPolicy; EngineConfig parses the name
 * into this enum, and WSWAndEngineActivity passes in the configured width and height.
 */
package com.zenvetix.andengine.defs;

import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RelativeResolutionPolicy;

/**
 * The resolution policy named in the engine config ("Fill", "Ratio", "Fixed", "Relative").
 */
public enum ResolutionPolicy {
	FILL,
	RATIO,
	FIXED,
	RELATIVE;

	public static IResolutionPolicy createResolutionPolicy(ResolutionPolicy pPolicy, int pWidth, int pHeight) {
		switch (pPolicy) {
			case FILL:
				return new FillResolutionPolicy();
			case FIXED:
				return new FixedResolutionPolicy(pWidth, pHeight);
			case RELATIVE:
				// Width and height are unused here; the scale is fixed at 1.
				return new RelativeResolutionPolicy(1);
			// RATIO lands here and keeps the width-to-height ratio, so 800x480 stays 5:3 on any
			// screen.
			default:
				return new RatioResolutionPolicy(pWidth, pHeight);
		}
	}
}
