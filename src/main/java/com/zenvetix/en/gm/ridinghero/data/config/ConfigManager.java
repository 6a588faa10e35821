/*
 * Loads each XML config on first request and keeps the parsed object in a field, so later calls
 * share one instance and each file is read once. Game settings, the character list and game
 * objects each have their own getter, while the five map files are reached through one getter
 * keyed by map name.
 */
package com.zenvetix.en.gm.ridinghero.data.config;

public class ConfigManager {

	/**
	 * Asset-relative paths handed to load; each file is read into its own cached field below.
	 */
	private static final String CHARACTER_LIST_CONFIG_FILE = "config/CharacterList.xml";
	
	private static final String SPRING_MAP_FILE = "map/SpringMap.xml";
	private static final String SUMMER_MAP_FILE = "map/SummerMap.xml";
	private static final String AUTUMN_MAP_FILE = "map/AutumnMap.xml";
	private static final String WINTER_MAP_FILE = "map/WinterMap.xml";
	private static final String COURSE_MAP_FILE = "map/CourseMap.xml";

	private static final String GAME_CONFIG_FILE = "config/GameConfig.xml";
	
	private static final String GAME_OBJECT_FILE = "map/GameObject.xml";
	
	private GameConfig mGameConfig;

	private MapConfig mSpringMapConfig;
	private MapConfig mSummerMapConfig;
	private MapConfig mAutumnMapConfig;
	private MapConfig mWinterMapConfig;

	private MapConfig mCourseMapConfig;

	private CharacterListConfig mCharacterListConfig;
	
	private GameObject mMapObjectConfig;
	
	public CharacterListConfig getCharacterListConfig(){
		if (mCharacterListConfig == null) {
			mCharacterListConfig = new CharacterListConfig();
			mCharacterListConfig.load(CHARACTER_LIST_CONFIG_FILE);
		}
		return mCharacterListConfig;
	}
	
	public GameConfig getGameConfig(){
		if (mGameConfig == null) {
			mGameConfig = new GameConfig();
			mGameConfig.load(GAME_CONFIG_FILE);
		}
		return mGameConfig;
	}
	
	public GameObject getMapObjectConfig(){
		if (mMapObjectConfig == null) {
			mMapObjectConfig = new GameObject();
			mMapObjectConfig.load(GAME_OBJECT_FILE);
		}
		return mMapObjectConfig;
	}

	/**
	 * Picks the map by an exact, case-sensitive name: "winter" loads WinterMap.xml on the first
	 * call and returns that same object afterwards, while "Winter", an unknown name or null falls
	 * through every branch and yields null. Putting the literal first keeps a null argument from
	 * throwing.
	 */
	public MapConfig getMapConfig(String map){
		MapConfig config = null;
		if ("spring".equals(map)) {
			if (mSpringMapConfig == null) {
				mSpringMapConfig = new MapConfig();
				mSpringMapConfig.load(SPRING_MAP_FILE);
			}
			config = mSpringMapConfig;
		}else if ("summer".equals(map)) {
			if (mSummerMapConfig == null) {
				mSummerMapConfig = new MapConfig();
				mSummerMapConfig.load(SUMMER_MAP_FILE);
			}
			config = mSummerMapConfig;
		}else if ("autumn".equals(map)) {
			if (mAutumnMapConfig == null) {
				mAutumnMapConfig = new MapConfig();
				mAutumnMapConfig.load(AUTUMN_MAP_FILE);
			}
			config = mAutumnMapConfig;
		}else if ("winter".equals(map)) {
			if (mWinterMapConfig == null) {
				mWinterMapConfig = new MapConfig();
				mWinterMapConfig.load(WINTER_MAP_FILE);
			}
			config = mWinterMapConfig;
		} else if ("course".equals(map)) {
			if (mCourseMapConfig == null) {
				mCourseMapConfig = new MapConfig();
				mCourseMapConfig.load(COURSE_MAP_FILE);
			}
			config = mCourseMapConfig;
		}
		
		return config;
	}
}
