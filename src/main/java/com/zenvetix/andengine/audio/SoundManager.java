package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.SoundConfig;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

import java.util.HashMap;
import java.util.List;

/**
 * Sounds by the names of the engine config. Unknown names are ignored.
 */
public class SoundManager {
	private static final HashMap<String, Sound> sSounds = new HashMap<String, Sound>();

	// Creates the listed sounds with the engine's sound manager (a missing file throws).
	public static void load(List<SoundConfig> pConfigs) {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		sSounds.clear();
		for (SoundConfig config : pConfigs) {
			Sound sound;
			try {
				sound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, config.getFile());
			} catch (Exception e) {
				throw new IllegalStateException("Cannot load sound " + config.getFile(), e);
			}
			sound.setLooping(config.getLoop());
			sSounds.put(config.getId(), sound);
		}
	}

	public static void play(String pName) {
		Sound sound = sSounds.get(pName);
		if (sound != null && AudioManager.isEnabled()) {
			sound.play();
		}
	}
}
