package com.zenvetix.andengine.config;

/**
 * A `Music` element of the engine config.
 */
public class MusicConfig extends AudioConfig {
}
