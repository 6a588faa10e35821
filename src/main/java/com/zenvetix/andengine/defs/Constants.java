package com.zenvetix.andengine.defs;

/**
 * Framework constants.
 */
public interface Constants {
	// Asset path of the engine config, read by WSWAndEngineActivity.init().
	public static final String ENGINE_CONFIG_FILE = "config/EngineConfig.xml";
}
