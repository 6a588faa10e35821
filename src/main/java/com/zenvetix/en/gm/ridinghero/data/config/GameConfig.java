/*
 * Holds the game's global tuning values and its child configs as read from the game config file.
 * Numeric attributes arrive as text, go through the listeners in initAttributeListener to the
 * String setters, and are stored as Float after parsing. Children of the types registered in
 * initChildListener are fetched later through the base class's typed child lookup. Background
 * layers can be filtered by map name, and the weather and each sprite type are taken as the first
 * child of their type.
 */
package com.zenvetix.en.gm.ridinghero.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.en.gm.ridinghero.data.config.entity.BarrierConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.BucketConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.GoldConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.HeartConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.PowerConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.RockConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.SpriteConfig;

import java.util.ArrayList;
import java.util.List;

public class GameConfig extends ConfigItem{
	/**
	 * Attribute names, each given to one AttributeListener in initAttributeListener; changing a
	 * string changes which attribute feeds that field.
	 */
	private static final String SPEED = "Speed";
	private static final String FLY = "Fly";
	private static final String JUMP = "Jump";
	private static final String JUMP_SPEED = "JumpSpeed";
	private static final String ON_PRESS_DOWN_SPEED = "OnPressDownSpeed";
	private static final String DOWN_SPEED = "DownSpeed";
	private static final String GRAVITY = "Gravity";
	private static final String STAY_TIME = "StayTime";
	private static final String KNIGHT_Y  = "KnightY";
	private static final String SWORDMAN_Y = "SwordManY";
	private static final String BARRIER_Y = "BarrierY";
	private static final String GOLD_Y = "GoldY";
	private static final String STONE_Y = "StoneY";
	private static final String HOLE_Y = "HoleY";
	private static final String BARRIER_INITIAL_X = "BarrierInitialX";
	private static final String BARRIER_END_X = "BarrierEndX";
	
	
	/**
	 * Every field starts null and stays null if its attribute never arrives, so unboxing a
	 * getter's result into a float then throws NullPointerException.
	 */
	private Float mSpeed;
	private Float mFly;
	private Float mJump;
	private Float mJumpSpeed;
	private Float mOnPressDownSpeed;
	private Float mDownSpeed;
	private Float mGravity;
	private Float mStayTime;
	private Float mKnightY;
	private Float mSwordManY;
	private Float mBarrierY;
	private Float mGoldY;
	private Float mStoneY;
	private Float mHoleY;
	private Float mBarrierInitialX;
	private Float mBarrierEndX;
	
	public Float getSpeed() {
		return mSpeed;
	}

	/**
	 * The Float setters store the value as given, including null; the String overloads parse
	 * first.
	 */
	public void setSpeed(Float speed) {
		mSpeed = speed;
	}
	
	/**
	 * Each String overload parses with Float.parseFloat, so "9.8" becomes 9.8f and " 2 " works
	 * because surrounding whitespace is ignored, while "fast" throws NumberFormatException and
	 * null throws NullPointerException.
	 */
	public void setSpeed(String speed) {
		setSpeed(Float.parseFloat(speed));
	}
	
	public Float getFly() {
		return mFly;
	}

	public void setFly(Float fly) {
		mFly = fly;
	}
	
	public void setFly(String fly) {
		setFly(Float.parseFloat(fly));
	}
	
	public Float getJump() {
		return mJump;
	}

	public void setJump(Float jump) {
		mJump = jump;
	}
	
	public void setJump(String jump) {
		setJump(Float.parseFloat(jump));
	}
	
	public Float getJumpSpeed() {
		return mJumpSpeed;
	}

	public void setJumpSpeed(Float jumpSpeed) {
		mJumpSpeed = jumpSpeed;
	}
	
	public void setJumpSpeed(String jumpSpeed) {
		setJumpSpeed(Float.parseFloat(jumpSpeed));
	}
	
	public Float getOnPressDownSpeed() {
		return mOnPressDownSpeed;
	}

	public void setOnPressDownSpeed(Float pressDownSpeed) {
		mOnPressDownSpeed = pressDownSpeed;
	}
	
	public void setOnPressDownSpeed(String pressDownSpeed) {
		setOnPressDownSpeed(Float.parseFloat(pressDownSpeed));
	}
	
	public Float getDownSpeed() {
		return mDownSpeed;
	}

	public void setDownSpeed(Float downSpeed) {
		mDownSpeed = downSpeed;
	}
	
	public void setDownSpeed(String downSpeed) {
		setDownSpeed(Float.parseFloat(downSpeed));
	}
	
	public Float getGravity() {
		return mGravity;
	}

	public void setGravity(Float gravity) {
		mGravity = gravity;
	}
	
	public void setGravity(String gravity) {
		setGravity(Float.parseFloat(gravity));
	}
	
	public Float getStayTime() {
		return mStayTime;
	}

	public void setStayTime(Float stayTime) {
		mStayTime = stayTime;
	}
	
	public void setStayTime(String stayTime) {
		setStayTime(Float.parseFloat(stayTime));
	}
	
	public Float getKnightY() {
		return mKnightY;
	}
	
	public void setKnightY(Float y) {
		mKnightY = y;
	}
	
	public void setKnightY(String y) {
		setKnightY(Float.parseFloat(y));
	}
	
	public Float getSwordManY() {
		return mSwordManY;
	}
	
	public void setSwordManY(Float y) {
		mSwordManY = y;
	}
	
	public void setSwordManY(String y) {
		setSwordManY(Float.parseFloat(y));
	}
	
	public Float getBarrierY() {
		return mBarrierY;
	}
	
	public void setBarrierY(Float y) {
		mBarrierY = y;
	}
	
	public void setBarrierY(String y) {
		setBarrierY(Float.parseFloat(y));
	}
	
	public Float getGoldY() {
		return mGoldY;
	}
	
	public void setGoldY(Float y) {
		mGoldY = y;
	}
	
	public void setGoldY(String y) {
		setGoldY(Float.parseFloat(y));
	}
	
	public Float getStoneY() {
		return mStoneY;
	}
	
	public void setStoneY(Float y) {
		mStoneY = y;
	}
	
	public void setStoneY(String y) {
		setStoneY(Float.parseFloat(y));
	}
	
	public Float getHoleY() {
		return mHoleY;
	}
	
	public void setHoleY(Float y) {
		mHoleY = y;
	}
	
	public void setHoleY(String y) {
		setHoleY(Float.parseFloat(y));
	}
	
	public Float getBarrierInitialX() {
		return mBarrierInitialX;
	}

	public void setBarrierInitialX(Float x) {
		mBarrierInitialX = x;
	}
	
	public void setBarrierInitialX(String x) {
		setBarrierInitialX(Float.parseFloat(x));
	}
	
	public Float getBarrierEndX() {
		return mBarrierEndX;
	}

	public void setBarrierEndX(Float x) {
		mBarrierEndX = x;
	}
	
	public void setBarrierEndX(String x) {
		setBarrierEndX(Float.parseFloat(x));
	}
	
	/**
	 * Returns every BackGroundLayerConfig child via the base class lookup, whatever its map.
	 */
	public ArrayList<BackGroundLayerConfig> getAllBackGroundLayers(){
		return getChildren(BackGroundLayerConfig.class);
	}
	
	/**
	 * Keeps layers whose Map equals the season exactly, in their original order: with layers
	 * mapped spring, winter, spring and season "spring", the first and third come back. A layer
	 * with no Map never matches, no match gives an empty list, and a null season throws
	 * NullPointerException at the first layer.
	 */
	public List<BackGroundLayerConfig> getSeasonBackGroundLayers(String season){
		List<BackGroundLayerConfig> list = getAllBackGroundLayers();
		List<BackGroundLayerConfig> seasonlist = new ArrayList<BackGroundLayerConfig>();
		for(int i = 0; i < list.size(); i++){
			BackGroundLayerConfig bgconfig = list.get(i);
			if(season.equals(bgconfig.getMap())){
				seasonlist.add(bgconfig);
			}
		}
		return seasonlist;
	}
	
	/**
	 * Takes the first WeatherConfig child and ignores any others; when the lookup returns an empty
	 * list, get(0) throws IndexOutOfBoundsException instead of returning null.
	 */
	public WeatherConfig getWeatherConfig(){
		return getChildren(WeatherConfig.class).get(0);
	}
	
	/**
	 * Gathers the six sprite configs in a fixed order (barrier, rock, bucket, gold, heart, power),
	 * which differs from initChildListener, where power is registered before heart. A fresh list
	 * is built on each call, and one missing sprite type makes the whole call throw.
	 */
	public ArrayList<SpriteConfig> getAllSpriteConfigs(){
		ArrayList<SpriteConfig> array = new ArrayList<SpriteConfig>();
		array.add(getBarrierConfig());
		array.add(getRockConfig());
		array.add(getBucketConfig());
		array.add(getGoldConfig());
		array.add(getHeartConfig());
		array.add(getPowerConfig());
		return array;
	}
	
	/**
	 * This getter and the five below each return the first child of one sprite type and follow the
	 * weather getter's rule for an empty lookup.
	 */
	public BarrierConfig getBarrierConfig(){
		return getChildren(BarrierConfig.class).get(0);
	}
	
	public RockConfig getRockConfig(){
		return getChildren(RockConfig.class).get(0);
	}
	
	public BucketConfig getBucketConfig(){
		return getChildren(BucketConfig.class).get(0);
	}
	
	public GoldConfig getGoldConfig(){
		return getChildren(GoldConfig.class).get(0);
	}
	
	public HeartConfig getHeartConfig(){
		return getChildren(HeartConfig.class).get(0);
	}
	
	public PowerConfig getPowerConfig(){
		return getChildren(PowerConfig.class).get(0);
	}
	
	/**
	 * Each listener receives the item being filled and the attribute's raw text, casts the item
	 * back to GameConfig and calls the String setter, so a malformed number shows up here as
	 * NumberFormatException.
	 */
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(SPEED) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setSpeed(value);
			}
		});
		
		addAttributeListener(new AttributeListener(FLY) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setFly(value);
			}
		});
		
		addAttributeListener(new AttributeListener(JUMP) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setJump(value);
			}
		});
		
		addAttributeListener(new AttributeListener(JUMP_SPEED) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setJumpSpeed(value);
			}
		});
		
		addAttributeListener(new AttributeListener(ON_PRESS_DOWN_SPEED) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setOnPressDownSpeed(value);
			}
		});
		
		addAttributeListener(new AttributeListener(DOWN_SPEED) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setDownSpeed(value);
			}
		});
		
		addAttributeListener(new AttributeListener(GRAVITY) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setGravity(value);
			}
		});
		
		addAttributeListener(new AttributeListener(STAY_TIME) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setStayTime(value);
			}
		});
		
		addAttributeListener(new AttributeListener(KNIGHT_Y) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setKnightY(value);
			}
		});
		
		addAttributeListener(new AttributeListener(SWORDMAN_Y) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setSwordManY(value);
			}
		});
		
		addAttributeListener(new AttributeListener(BARRIER_Y) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setBarrierY(value);
			}
		});
		
		addAttributeListener(new AttributeListener(GOLD_Y) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setGoldY(value);
			}
		});
		
		addAttributeListener(new AttributeListener(STONE_Y) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setStoneY(value);
			}
		});
		
		addAttributeListener(new AttributeListener(HOLE_Y) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setHoleY(value);
			}
		});
		
		addAttributeListener(new AttributeListener(BARRIER_INITIAL_X) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setBarrierInitialX(value);
			}
		});
		
		addAttributeListener(new AttributeListener(BARRIER_END_X) {
			@Override
			public void setAttribute(ConfigItem config, String value) {
				((GameConfig) config).setBarrierEndX(value);
			}
		});
	}

	/**
	 * Registers the eight child types this config accepts; the getters above look children up by
	 * these same classes.
	 */
	@Override
	protected void initChildListener() {
		addChildListener(BackGroundLayerConfig.class);
		addChildListener(WeatherConfig.class);
		addChildListener(BarrierConfig.class);
		addChildListener(RockConfig.class);
		addChildListener(BucketConfig.class);
		addChildListener(GoldConfig.class);
		addChildListener(PowerConfig.class);
		addChildListener(HeartConfig.class);
	}
}
