/*
 * Reads the start-up settings from the root attributes of the engine config and collects its Sound
 * and Music children. WSWAndEngineActivity calls load() once, then reads these getters to build
 * the EngineOptions, the camera and the audio lists. Each field keeps its default when its
 * attribute is absent, and attribute names must match exactly, case included.
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.defs.ScreenOrientation;

import java.util.ArrayList;
import java.util.Locale;

/**
 * assets/config/EngineConfig.xml: screen and touch settings as root attributes, and the global
 * `Sound` and `Music` lists as children.
 */
public class EngineConfig extends ConfigItem {
	/**
	 * Defaults: an 800x480 landscape, full-screen game scaled by ratio, with single touch and a
	 * touch interval of 0.
	 */
	private ResolutionPolicy mResolutionPolicy = ResolutionPolicy.RATIO;
	private int mScreenWidth = 800;
	private int mScreenHeight = 480;
	private ScreenOrientation mScreenOrientation = ScreenOrientation.LANDSCAPE;
	private boolean mFullScreen = true;
	private boolean mMultiTouch = false;
	private long mTouchInterval = 0;

	public ResolutionPolicy getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public boolean getFullScreen() {
		return mFullScreen;
	}

	public boolean getMultiTouch() {
		return mMultiTouch;
	}

	public long getTouchInterval() {
		return mTouchInterval;
	}

	/**
	 * getChildren builds a new list on each call, in file order; with no Sound elements it is
	 * empty and SoundManager.load loads nothing.
	 */
	public ArrayList<SoundConfig> getSounds() {
		return getChildren(SoundConfig.class);
	}

	public ArrayList<MusicConfig> getMusics() {
		return getChildren(MusicConfig.class);
	}

	// "LandscapeSensor" -> "LANDSCAPE_SENSOR"
	private static String toConstant(String value) {
		// The regex puts an underscore between a lowercase and an uppercase letter, so
		// "PortraitSensor" becomes "Portrait_Sensor", then "PORTRAIT_SENSOR"; Locale.US keeps the
		// "i" from turning into a dotted capital under a Turkish default locale, which would make
		// valueOf miss.
		return value.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase(Locale.US);
	}

	@Override
	protected void initAttributeListener() {
		// A name with no matching constant makes valueOf throw IllegalArgumentException, which
		// leaves read() and load() uncaught.
		addAttributeListener(new AttributeListener("ResolutionPolicy") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mResolutionPolicy = ResolutionPolicy.valueOf(toConstant(value));
			}
		});
		// No trim here: " 800" or a non-number throws NumberFormatException out of load().
		addAttributeListener(new AttributeListener("ScreenWidth") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mScreenWidth = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("ScreenHeight") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mScreenHeight = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("ScreenOrientation") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mScreenOrientation = ScreenOrientation.valueOf(toConstant(value));
			}
		});
		addAttributeListener(new AttributeListener("FullScreen") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mFullScreen = Boolean.parseBoolean(value);
			}
		});
		addAttributeListener(new AttributeListener("MultiTouch") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mMultiTouch = Boolean.parseBoolean(value);
			}
		});
		addAttributeListener(new AttributeListener("TouchInterval") {
			@Override
			public void setAttribute(ConfigItem item, String value) {
				((EngineConfig) item).mTouchInterval = Long.parseLong(value);
			}
		});
	}

	@Override
	protected void initChildListener() {
		// ConfigItem registers each class under its simple name and again without the "Config"
		// suffix, so both "Sound" and "SoundConfig" tags are read.
		addChildListener(SoundConfig.class);
		addChildListener(MusicConfig.class);
	}
}
