/*
 * Holds constants for a more-apps list: the SQL that creates the WSWMoreApps table, its name, a
 * folder name and a group of OFFLINE_ arrays. The arrays are parallel, twelve entries each, so
 * index i in every array describes the same entry. Index 0, for instance, pairs the first name and
 * description with a "_ch" apk path and id, language "ch" and sequence "1". Adding or removing an
 * entry means changing every array at the same index.
 */
package com.zenvetix.plugins.moreapps;

public interface Constants {
	
	/**
	 * ID is filled by autoincrement. GameID, Name, DownURL, IcoName, InfoDate, MoreURL and
	 * Language are required, while Sequence and Remark may be null. The table name here must match
	 * DATABASE_TABLE.
	 */
	public final static String SQL_CREATE_TABLE = 
		" CREATE TABLE [WSWMoreApps]( " +
		"[ID] INTEGER  primary key autoincrement," +
		"[GameID] text not null," +
		"[Name] text not null," +
		"[Sequence] INTEGER," +
		"[Remark] text," +
		"[DownURL] text not null," +
		"[IcoName] text not null," +
		"[InfoDate] long not null," +
		"[MoreURL] text not null," +
		"[Language] text not null)";
	
	public final static String DATABASE_TABLE =  "WSWMoreApps";
	
	public static final String SD_ROOT = "WSWApps";
	
	/**
	 * The first six names and descriptions are Chinese and the last six English, in line with the
	 * "ch" and "en" blocks of OFFLINE_LANGUAGES.
	 */
	public final static String[] OFFLINE_NAMES = {
		"三国之血战赤壁二代",
		"三国之剑术",
		"酒吧故事",
		"三国之兵临城下",
		"一骑当千",
		"射箭达人",
		"ChibiWar II",
		"Blade",
		"Bar Story",
		"Enemy at the Gate",
		"Riding Hero",
		"Archer Master",
	}; 
	
	public final static String[] OFFLINE_DESCRIPTIONS = {
		"三国赤壁大战时，武将比试箭术的优秀游戏。",
		"爽到爆的切草人游戏，节奏刺激、画面华丽。",
		"想要成为酒吧里的焦点吗？玩这个游戏就对了！ ",
		"爽到爆的三国塔防游戏，伺机发动武将技能和锦囊，出奇制胜！",
		"刺激的骑士跑酷游戏。",
		"与箭一起飞扬",
		"Experiencing the “Three Kingdom” atmosphere by bow-shooting at ancient Red Cliff.",
		"Cut the grass-men using your fingers! ",
		"Wine master or pub lover? This game is designed for you!",
		"Three Kingdom TD game, having creative game play elements such as hero skills and purses!" ,
		"Exciting Knight Runner Game.",
		"Flying with arrows.",
	}; 
	
	public final static String[] OFFLINE_URLS = {
		"/image/ChibiWar2_ch.apk",
		"/image/Blade_ch.apk",
		"/image/BarStory_ch.apk",
		"/image/EnemyAtTheGates_ch.apk",
		"/image/RidingHero_ch.apk",
		"/image/ArcherMaster_ch.apk",
		"/image/ChibiWar2_en.apk",
		"/image/Blade_en.apk",
		"/image/BarStory_en.apk",
		"/image/EnemyAtTheGates_en.apk",
		"/image/RidingHero_en.apk",
		"/image/ArcherMaster_en.apk",
	}; 
	
	public final static String[] OFFLINE_IDS = {
		"chibiwar2_ch",
		"blade_ch",
		"barstory_ch",
		"enemyatthegates_ch",
		"ridinghero_ch",
		"archermaster_ch",
		"chibiwar2_en",
		"blade_en",
		"barstory_en",
		"enemyatthegates_en",
		"ridinghero_en",
		"archermaster_en",
	}; 
	
	/**
	 * Sequences restart at "1" for each language block. They are stored as strings, although the
	 * Sequence column is INTEGER.
	 */
	public final static String[] OFFLINE_SEQUENCES = {
		"1",
		"2",
		"3",
		"4",
		"5",
		"6",
		"1",
		"2",
		"3",
		"4",
		"5",
		"6",
	}; 
	
	public final static String[] OFFLINE_MOREURLS = {
		"http://games.example:8080/game/game.do?method=selectGameImagespage&game_id=8",
		"http://games.example:8080/game/game.do?method=selectGameImagespage&game_id=9",
		"http://games.example:8080/game/game.do?method=selectGameImagespage&game_id=7",
		"http://games.example:8080/game/game.do?method=selectGameImagespage&game_id=14",
		"http://games.example:8080/game/game.do?method=selectGameImagespage&game_id=15",
		"http://games.example:8080/game/game.do?method=selectGameImagespage&game_id=17",
		"https://play.google.com/store/apps/details?id=com.zenvetix.inte.game.sanguo.chibiwar2en",
		"https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.sanguo.blade",
		"https://play.google.com/store/apps/details?id=com.zenvetix.inte.gm.barstory",
		"https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.sanguo.enemyatthegates",
		"https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.ridinghero",
		"https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.archermaster",
	}; 
	
	public final static String[] OFFLINE_LANGUAGES = {
		"ch",
		"ch",
		"ch",
		"ch",
		"ch",
		"ch",
		"en",
		"en",
		"en",
		"en",
		"en",
		"en"
	}; 
	
	/**
	 * Has twelve slots to match the other arrays, and nothing in this interface fills them.
	 */
	public final static int[] OFFLINE_DRAWABLES = new int[12]; 
}
