package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.MusicConfig;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Music by the names of the engine config, on one channel: playing one stops the others. Unknown
 * names are ignored. A stopped music rewinds and stays playable.
 */
public class MusicManager {
	private static final HashMap<String, Music> sMusics = new HashMap<String, Music>();
	// Music paused by an engine pause, resumed by the engine resume.
	private static final ArrayList<Music> sPaused = new ArrayList<Music>();

	// Creates the listed music with the engine's music manager (a missing file throws).
	public static void load(List<MusicConfig> pConfigs) {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		sMusics.clear();
		sPaused.clear();
		for (MusicConfig config : pConfigs) {
			Music music;
			try {
				music = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, config.getFile());
			} catch (Exception e) {
				throw new IllegalStateException("Cannot load music " + config.getFile(), e);
			}
			music.setLooping(config.getLoop());
			sMusics.put(config.getId(), music);
		}
	}

	// Plays from the start.
	public static void play(String pName) {
		Music music = sMusics.get(pName);
		if (music == null || !AudioManager.isEnabled()) {
			return;
		}
		stopAll();
		music.seekTo(0);
		music.play();
	}

	public static void stop(String pName) {
		Music music = sMusics.get(pName);
		if (music != null) {
			stop(music);
		}
	}

	static void stopAll() {
		for (Music music : sMusics.values()) {
			stop(music);
		}
	}

	private static void stop(Music pMusic) {
		sPaused.remove(pMusic);
		if (pMusic.isPlaying()) {
			pMusic.pause();
			pMusic.seekTo(0);
		}
	}

	// Engine pause: pauses the playing music where it is.
	public static void pause() {
		for (Music music : sMusics.values()) {
			if (music.isPlaying()) {
				music.pause();
				sPaused.add(music);
			}
		}
	}

	// Engine resume: resumes what pause() paused.
	public static void resume() {
		if (AudioManager.isEnabled()) {
			for (Music music : sPaused) {
				music.resume();
			}
		}
		sPaused.clear();
	}
}
