// Stand-in for AndEngine's IResolutionPolicy: nothing is laid out.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
