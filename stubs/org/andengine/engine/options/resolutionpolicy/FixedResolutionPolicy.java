// Stand-in for AndEngine's FixedResolutionPolicy: nothing is laid out.
package org.andengine.engine.options.resolutionpolicy;

public class FixedResolutionPolicy implements IResolutionPolicy {
	public FixedResolutionPolicy(final int pWidth, final int pHeight) {
	}
}
