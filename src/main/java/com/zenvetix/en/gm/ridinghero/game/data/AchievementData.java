/*
 * Defines the game's sixteen achievements and moves their reached flags between saved data and the
 * in-memory GameData. initAchievementData builds the static list with ids 1 to 16 in display
 * order, and getPageData, called after it, slices that list three entries per page for display.
 * loadAchievement copies flags from a loaded protobuf GameDataObject into the GameData cj_ fields
 * by id, and saveAchievement copies those fields back onto the AchievementData objects held in
 * GameData's achievementList. The id-to-field mapping is written out once in each direction, and
 * the two copies must stay in step.
 */
package com.zenvetix.en.gm.ridinghero.game.data;

import com.zenvetix.en.gm.ridinghero.data.DataManager;
import com.zenvetix.en.gm.ridinghero.data.saveload.GameDataProtos;

import java.util.ArrayList;
import java.util.List;

public class AchievementData {
	
	private String achievementName;
	/**
	 * Human-readable condition text; it is for display only, and nothing here evaluates it.
	 */
	private String achievementCondition;
	private String unlockPrompt;
	private Integer id;
	/**
	 * Reached flag; every factory starts it false, and saveAchievement overwrites it from
	 * GameData.
	 */
	private boolean isReach;
	
	/**
	 * Static list shared by all callers and rebuilt by every call to initAchievementData;
	 * getPageData reads it and returns an empty page while it is null.
	 */
	private static List<AchievementData> list;
	
	/**
	 * Each call replaces the shared list with fresh instances whose flags are all false, so
	 * reached flags set on the previous list's objects are not carried over. A list index is
	 * always the id minus 1, which getPageData relies on.
	 */
	public static List<AchievementData> initAchievementData(){
		//unlock summer,unlock autumn,unlock winter,
		//gold master,gold king,
		//runner,knight,
		//warrior,hero,
		//nonstop runner,unbeatable knight,
		//spring completed,summer completed,autumn completed,winter completed
		//remove ad
		list = new ArrayList<AchievementData>();
		list.add(AchievementData.achievementUnlockSummerMap());
		list.add(AchievementData.achievementUnlockAutumnMap());
		list.add(AchievementData.achievementUnlockWinterMap());
		
		list.add(AchievementData.achievementGoldMaster());
		list.add(AchievementData.achievementGoldKing());
		
		list.add(AchievementData.achievementRunner());
		list.add(AchievementData.achievementKnight());
		
		list.add(AchievementData.achievementWarrior());
		list.add(AchievementData.achievementHero());
		
		list.add(AchievementData.achievementNonstopRunner());
		list.add(AchievementData.achievementUnbeatableKnight());
		
		list.add(AchievementData.achievementSpringMapCompleted());
		list.add(AchievementData.achievementSummerMapCompleted());
		list.add(AchievementData.achievementAutumnMapCompleted());
		list.add(AchievementData.achievementWinterMapCompleted());
		
		list.add(AchievementData.achievementRemoveAd());
		return list;
	}
	
	
	/**
	 * Must agree with the page-6 special case in getPageData, so changing the achievement count
	 * means changing both.
	 */
	public static Integer getmaxPage(){
		//当前一共16个成就，16/3=5.33，计6页。
		return 6;
	}
	
	
	
	public boolean getIsReach() {
		return isReach;
	}
	public void setIsReach(boolean isReach) {
		this.isReach = isReach;
	}
	public String getAchievementName() {
		return achievementName;
	}
	public void setAchievementName(String achievementName) {
		this.achievementName = achievementName;
	}
	public String getAchievementCondition() {
		return achievementCondition;
	}
	public void setAchievementCondition(String achievementCondition) {
		this.achievementCondition = achievementCondition;
	}
	public String getUnlockPrompt() {
		return unlockPrompt;
	}
	public void setUnlockPrompt(String unlockPrompt) {
		this.unlockPrompt = unlockPrompt;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	
	/**
	 * Every factory returns a new object. Its id must stay equal to its position in
	 * initAchievementData plus one and must match the id branches in loadAchievement and
	 * saveAchievement.
	 */
	public static AchievementData achievementUnlockSummerMap(){
		AchievementData ad = new AchievementData();
		ad.setId(1);
		ad.setAchievementName("Unlock Summer Map");
		ad.setAchievementCondition("Spring Map = 500M");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Summer Map Unlocked");
		
		return ad;
	}
	
	public static AchievementData achievementUnlockAutumnMap(){
		AchievementData ad = new AchievementData();
		ad.setId(2);
		ad.setAchievementName("Unlock Autumn Map");
		ad.setAchievementCondition("Summer Map = 500M");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Autumn Map Unlocked");
		
		return ad;
	}
	
	public static AchievementData achievementUnlockWinterMap(){
		AchievementData ad = new AchievementData();
		ad.setId(3);
		ad.setAchievementName("Unlock Winter Map");
		ad.setAchievementCondition("Autumn Map = 500M");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Winter Map Unlocked");
		return ad;
	}
	
	
	public static AchievementData achievementGoldMaster(){
		AchievementData ad = new AchievementData();
		ad.setId(4);
		ad.setAchievementName("Gold Master");
		ad.setAchievementCondition("Best Gold = 100");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Gold Master Reached");
		
		return ad;
	}
	
	public static AchievementData achievementGoldKing(){
		AchievementData ad = new AchievementData();
		ad.setId(5);
		ad.setAchievementName("Gold King");
		ad.setAchievementCondition("Best Gold = 300");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Gold  King  Reached");
		return ad;
	}
	
	
	public static AchievementData achievementRunner(){
		AchievementData ad = new AchievementData();
		ad.setId(6);
		ad.setAchievementName("Runner");
		ad.setAchievementCondition("Best Distance = 300 M");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Runner Reached");
		return ad;
	}
	
	public static AchievementData achievementKnight(){
		AchievementData ad = new AchievementData();
		ad.setId(7);
		ad.setAchievementName("Knight");
		ad.setAchievementCondition("Best Distance = 1000 M");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Knight Reached");
		return ad;
	}
	
	
	
	public static AchievementData achievementWarrior(){
		AchievementData ad = new AchievementData();
		ad.setId(8);
		ad.setAchievementName("Warrior");
		ad.setAchievementCondition("Best Kill = 10");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Warrior Reached");
		return ad;
	}
	
	public static AchievementData achievementHero(){
		AchievementData ad = new AchievementData();
		ad.setId(9);
		ad.setAchievementName("Hero");
		ad.setAchievementCondition("Best Kill = 30");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Hore Reached");
		return ad;
	}
	
	public static AchievementData achievementNonstopRunner(){
		AchievementData ad = new AchievementData();
		ad.setId(10);
		ad.setAchievementName("Non-stop Runner ");
		ad.setAchievementCondition("Best Assault = 1");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Non-stop Runner  Reached");
		return ad;
	}
	
	public static AchievementData achievementUnbeatableKnight(){
		AchievementData ad = new AchievementData();
		ad.setId(11);
		ad.setAchievementName("Unbeatable Knight");
		ad.setAchievementCondition("Best Assault = 3");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Unbeatable  Knight Reached");
		return ad;
	}
	
	public static AchievementData achievementSpringMapCompleted(){
		AchievementData ad = new AchievementData();
		ad.setId(12);
		ad.setAchievementName("Spring Map Completed");
		ad.setAchievementCondition("Spring Map Finished");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Spring Map Finished");
		return ad;
	}
	public static AchievementData achievementSummerMapCompleted(){
		AchievementData ad = new AchievementData();
		ad.setId(13);
		ad.setAchievementName("Summer Map Completed");
		ad.setAchievementCondition("Summer Map Finished");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Summer Map Finished");
		return ad;
	}
	public static AchievementData achievementAutumnMapCompleted(){
		AchievementData ad = new AchievementData();
		ad.setId(14);
		ad.setAchievementName("Autumn Map Completed");
		ad.setAchievementCondition("Autumn Map Finished");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Autumn Map Finished");
		return ad;
	}
	public static AchievementData achievementWinterMapCompleted(){
		AchievementData ad = new AchievementData();
		ad.setId(15);
		ad.setAchievementName("Winter Map Completed");
		ad.setAchievementCondition("Winter Map Finished");
		ad.setIsReach(false);
		ad.setUnlockPrompt("Winter Map Finished");
		return ad;
	}
	public static AchievementData achievementRemoveAd(){
		AchievementData ad = new AchievementData();
		ad.setId(16);
		ad.setAchievementName("REMOVE AD");
		ad.setAchievementCondition("All Map Finished");
		ad.setIsReach(false);
		ad.setUnlockPrompt("AD Removed");
		return ad;
	}
	
	
	
	/**
	 * Out-of-range pages are clamped: null, 0 or a negative number becomes page 1, and anything
	 * above getmaxPage becomes the last page.
	 */
	public static List<AchievementData> getPageData(Integer page) {
		if (page == null || page < 1) {
			page = 1;
		}else if(page > getmaxPage()){
			page = getmaxPage();
		}
		List<AchievementData> pageData = new ArrayList<AchievementData>();
		
		// Page n covers indices (n-1)*3 to (n-1)*3+2, so page 2 gives indices 3, 4 and 5: Gold
		// Master, Gold King and Runner. The list must hold all 16 entries, or list.get throws.
		if(list != null){
			if(page != 6){
				pageData.add(list.get((page - 1)*3));
				pageData.add(list.get((page - 1)*3 + 1));
				pageData.add(list.get((page - 1)*3 + 2));
			}else{
				pageData.add(list.get(15));
			}
		}
		return pageData;
	}
	
	
	/**
	 * Saved achievement entries are matched by id, and ids outside 1 to 16 are ignored. Any cj_
	 * field with no entry in the save keeps whatever value GameData already held.
	 */
	public static void loadAchievement(GameDataProtos.GameDataObject gameDataObject) {
		GameData gameData = DataManager.getGameData();
		
		//unlock summer,unlock autumn,unlock winter,
		//gold master,gold king,
		//runner,knight,
		//warrior,hero,
		//nonstop runner,unbeatable knight,
		//spring completed,summer completed,autumn completed,winter completed
		//remove ad
		for(GameDataProtos.AchievementDataObject achievement : gameDataObject.getAchievementList()){
			// Ids map to cj_ fields in the same order as the list built by initAchievementData.
			if(achievement.getId() == 1){
				gameData.cj_unlock_summer = achievement.getIsReached();
			}else if(achievement.getId() == 2){
				gameData.cj_unlock_autumn = achievement.getIsReached();
			}else if(achievement.getId() == 3){
				gameData.cj_unlock_winter = achievement.getIsReached();
			}else if(achievement.getId() == 4){
				gameData.cj_gold_master = achievement.getIsReached();
			}else if(achievement.getId() == 5){
				gameData.cj_gold_king = achievement.getIsReached();
			}else if(achievement.getId() == 6){
				gameData.cj_runner = achievement.getIsReached();
			}else if(achievement.getId() == 7){
				gameData.cj_knight = achievement.getIsReached();
			}else if(achievement.getId() == 8){
				gameData.cj_warrior = achievement.getIsReached();
			}else if(achievement.getId() == 9){
				gameData.cj_hero = achievement.getIsReached();
			}else if(achievement.getId() == 10){
				gameData.cj_nonstop_runner = achievement.getIsReached();
			}else if(achievement.getId() == 11){
				gameData.cj_unbeatable_knight = achievement.getIsReached();
			}else if(achievement.getId() == 12){
				gameData.cj_spring_completed = achievement.getIsReached();
			}else if(achievement.getId() == 13){
				gameData.cj_summer_completed = achievement.getIsReached();
			}else if(achievement.getId() == 14){
				gameData.cj_autumn_completed = achievement.getIsReached();
			}else if(achievement.getId() == 15){
				gameData.cj_winter_completed = achievement.getIsReached();
			}else if(achievement.getId() == 16){
				gameData.cj_remove_ad = achievement.getIsReached();
			}
		}
	
	}
	
	/**
	 * Reverse of loadAchievement: each AchievementData in gameData.achievementList takes the
	 * matching cj_ flag as its isReach value. Entries with an unknown id are left unchanged, and a
	 * null id would fail when it is unboxed for the comparison.
	 */
	public static void saveAchievement(){
		GameData gameData = DataManager.getGameData();
		for(AchievementData achievement : gameData.achievementList){
			if(achievement.getId() == 1){
				achievement.setIsReach(gameData.cj_unlock_summer);
			}else if(achievement.getId() == 2){
				achievement.setIsReach(gameData.cj_unlock_autumn);
			}else if(achievement.getId() == 3){
				achievement.setIsReach(gameData.cj_unlock_winter);
			}else if(achievement.getId() == 4){
				achievement.setIsReach(gameData.cj_gold_master);
			}else if(achievement.getId() == 5){
				achievement.setIsReach(gameData.cj_gold_king);
			}else if(achievement.getId() == 6){
				achievement.setIsReach(gameData.cj_runner);
			}else if(achievement.getId() == 7){
				achievement.setIsReach(gameData.cj_knight);
			}else if(achievement.getId() == 8){
				achievement.setIsReach(gameData.cj_warrior);
			}else if(achievement.getId() == 9){
				achievement.setIsReach(gameData.cj_hero);
			}else if(achievement.getId() == 10){
				achievement.setIsReach(gameData.cj_nonstop_runner);
			}else if(achievement.getId() == 11){
				achievement.setIsReach(gameData.cj_unbeatable_knight);
			}else if(achievement.getId() == 12){
				achievement.setIsReach(gameData.cj_spring_completed);
			}else if(achievement.getId() == 13){
				achievement.setIsReach(gameData.cj_summer_completed);
			}else if(achievement.getId() == 14){
				achievement.setIsReach(gameData.cj_autumn_completed);
			}else if(achievement.getId() == 15){
				achievement.setIsReach(gameData.cj_winter_completed);
			}else if(achievement.getId() == 16){
				achievement.setIsReach(gameData.cj_remove_ad);
			}
		}
	}
	
}
