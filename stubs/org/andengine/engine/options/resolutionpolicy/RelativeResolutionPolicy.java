// Stand-in for AndEngine's RelativeResolutionPolicy: nothing is laid out.
package org.andengine.engine.options.resolutionpolicy;

public class RelativeResolutionPolicy implements IResolutionPolicy {
	public RelativeResolutionPolicy(final float pScale) {
	}
}
