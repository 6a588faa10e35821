package com.zenvetix.en.gm.ridinghero.def;

/**
 * Event strings delivered to SceneBase.onEvent: each is the name or event of the button that fires
 * it in the scene layouts, except the two child-scene events, which the code sends itself.
 */
public class GameEvents {

	public static final String JUMP = "button_jump";				// downEvent of button_jump
	public static final String FALL = "button_jump_up";			// event of button_jump
	public static final String ATTACK = "button_attack";
	public static final String PAUSE = "button_pause";
	public static final String RESUME = "button_resume";
	public static final String MENU = "button_menu";				// also button_gameover_menu
	public static final String RETRY = "button_gameover_retry";
	public static final String NEW_GAME = "button_begin";
	public static final String HISTORY = "button_score";
	public static final String ACHIEVEMENT = "button_achievement";
	public static final String ABOUT = "button_about";
	public static final String MORE = "button_more";
	public static final String SHARE = "button_share";
	public static final String SOUND_CHANGE = "sound_change";		// button_soundon and button_soundoff
	public static final String SHAKE_CHANGE = "shake_change";		// button_shakeon and button_shakeoff
	public static final String NEXT = "button_next";
	public static final String PREV = "button_prev";
	public static final String SKIP = "button_skip";

	public static final String SPRING_SOCRE = "button_score_spring";
	public static final String SUMMER_SOCRE = "button_score_summer";
	public static final String AUTUMN_SOCRE = "button_score_autumn";
	public static final String WINTER_SOCRE = "button_score_winter";

	public static final String SPRING_MAP = "button_play_spring";
	public static final String SUMMER_MAP = "button_play_summer";
	public static final String AUTUMN_MAP = "button_play_autumn";
	public static final String WINTER_MAP = "button_play_winter";

	public static final String ENTER_CHILD_SCENE = "enter_child_scene";
	public static final String LEAVE_CHILD_SCENE = "leave_child_scene";
}
