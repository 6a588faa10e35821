package com.zenvetix.andengine.config;

/**
 * A `Sound` element of the engine config.
 */
public class SoundConfig extends AudioConfig {
}
