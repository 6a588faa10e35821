/*
 * Pairs each config orientation with AndEngine's own ScreenOrientation; the constant names match
 * what EngineConfig.toConstant produces, and getValue() is what goes into EngineOptions.
 */
package com.zenvetix.andengine.defs;

/**
 * The screen orientation named in the engine config ("Landscape", "Portrait", "LandscapeSensor",
 * "PortraitSensor").
 */
public enum ScreenOrientation {
	/**
	 * The plain names map to AndEngine's FIXED values, which do not follow the sensor.
	 */
	LANDSCAPE(org.andengine.engine.options.ScreenOrientation.LANDSCAPE_FIXED),
	PORTRAIT(org.andengine.engine.options.ScreenOrientation.PORTRAIT_FIXED),
	LANDSCAPE_SENSOR(org.andengine.engine.options.ScreenOrientation.LANDSCAPE_SENSOR),
	PORTRAIT_SENSOR(org.andengine.engine.options.ScreenOrientation.PORTRAIT_SENSOR);

	private final org.andengine.engine.options.ScreenOrientation mValue;

	private ScreenOrientation(org.andengine.engine.options.ScreenOrientation pValue) {
		mValue = pValue;
	}

	public org.andengine.engine.options.ScreenOrientation getValue() {
		return mValue;
	}
}
