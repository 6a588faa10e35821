package com.zenvetix.en.gm.ridinghero.game.data;

import java.util.List;

/**
 * The player's progress. SaveLoadManager stores the unlocks, bests, server ids, flags and the
 * achievement list; the per-run counters at the end are not stored.
 */
public class GameData {

	// Map unlocks; spring is always open.
	public boolean spring_unlock = true;
	public boolean summer_unlock = false;
	public boolean autumn_unlock = false;
	public boolean winter_unlock = false;

	// Best distance, gold and total per map; insert is true once the total is on the server
	// under the record id.
	public Integer spring_distance = 0;
	public Integer spring_gold = 0;
	public Integer spring_total = 0;
	public boolean spring_insert = false;
	public Integer spring_id = 0;

	public Integer summer_distance = 0;
	public Integer summer_gold = 0;
	public Integer summer_total = 0;
	public boolean summer_insert = false;
	public Integer summer_id = 0;

	public Integer autumn_distance = 0;
	public Integer autumn_gold = 0;
	public Integer autumn_total = 0;
	public boolean autumn_insert = false;
	public Integer autumn_id = 0;

	public Integer winter_distance = 0;
	public Integer winter_gold = 0;
	public Integer winter_total = 0;
	public boolean winter_insert = false;
	public Integer winter_id = 0;

	// Achievement flags, ids 1..16 in this order.
	public boolean cj_unlock_summer = false;
	public boolean cj_unlock_autumn = false;
	public boolean cj_unlock_winter = false;
	public boolean cj_gold_master = false;
	public boolean cj_gold_king = false;
	public boolean cj_runner = false;
	public boolean cj_knight = false;
	public boolean cj_warrior = false;
	public boolean cj_hero = false;
	public boolean cj_nonstop_runner = false;
	public boolean cj_unbeatable_knight = false;
	public boolean cj_spring_completed = false;
	public boolean cj_summer_completed = false;
	public boolean cj_autumn_completed = false;
	public boolean cj_winter_completed = false;
	public boolean cj_remove_ad = false;

	// The same list AchievementData.getPageData shows.
	public List<AchievementData> achievementList = AchievementData.initAchievementData();

	public boolean show_help = true;
	public boolean show_course = true;
	public boolean is_fast = false;

	// Per run, not stored.
	public int knight_flying = 0;
	public Integer round = 1;
	public int bonus = 0;
	public int swordman_killed = 0;
	public int barrier_jumped = 0;
}
