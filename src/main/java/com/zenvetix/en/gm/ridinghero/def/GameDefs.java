package com.zenvetix.en.gm.ridinghero.def;

/**
 * Fixed game values. Some are boxed because callers call intValue()/floatValue() on them; the kill
 * thresholds stay primitive because callers compare them with == against an Integer.
 */
public class GameDefs {

	public static final String VERSION = "V1.0";

	// Scrolled px per metre. Must be at least the largest scroll step per frame, 2 x (Speed + 4),
	// or the exact metre checks can be skipped.
	public static final float BASIC_PX = 40f;

	// Objects at or left of this x are recycled.
	public static final float EnemyEndX = -200f;

	// Knight: off-screen start x and running x.
	public static final Float Knight_initx = Float.valueOf(-100f);
	public static final Integer Knight_x = Integer.valueOf(200);

	// Spawn y (top edge) per kind: foot soldiers on the ground line, the eagle in the air.
	public static final Float Bucket_Y = Float.valueOf(300f);
	public static final float Infantry_Y = 260f;
	public static final float Assassin_Y = 260f;
	public static final float Tengjia_Y = 260f;
	public static final float SeniorInfantry_Y = 260f;
	public static final float SeniorAssassin_Y = 260f;
	public static final float SeniorTengjia_Y = 260f;
	public static final float Eagle_Y = 120f;

	// GameScene layers (Layer0..Layer16).
	public static final int KNIGHT_LAYER = 6;
	public static final int BOSS_FIGHT_LAYER = 15;

	// Achievement thresholds, from the achievement texts.
	public static final int ACHIEVEMENT_GOLD_MASTER = 100;
	public static final int ACHIEVEMENT_GOLD_KING = 300;
	public static final Integer ACHIEVEMENT_RUNNER = Integer.valueOf(300);
	public static final Integer ACHIEVEMENT_KNIGHT = Integer.valueOf(1000);
	public static final int ACHIEVEMENT_WARRIOR = 10;
	public static final int ACHIEVEMENT_HORE = 30;
	public static final int ACHIEVEMENT_UNLOCK_MAP_METERS = 500;

	// Current base scroll speed in px per frame.
	private static float sSpeed;

	public static float getSpeed() {
		return sSpeed;
	}

	public static void setSpeed(float speed) {
		sSpeed = speed;
	}
}
