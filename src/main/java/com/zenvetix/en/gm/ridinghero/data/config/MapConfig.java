/*
 * Holds one map's generation settings read from configuration attributes: which map and object
 * sets to use, a difficulty ceiling, a gap range, and loop and reduce counts. The base config item
 * calls initAttributeListener to register one listener per attribute name. Each listener converts
 * the raw text and stores it through a setter, so the fields stay null until their attribute
 * arrives. No child element types are registered.
 */
package com.zenvetix.en.gm.ridinghero.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class MapConfig extends ConfigItem
{
	/**
	 * Attribute names the listeners are registered under; the configuration must spell them the
	 * same way, including the existing spelling of maxDifficity.
	 */
	private static final String MAP = "map";
	private static final String RANDOM_OBJECT = "randomObject";
	private static final String MAX_DIFFICITY = "maxDifficity";
	private static final String MIN_GAP = "minGap";
	private static final String MAX_GAP = "maxGap";
	private static final String IS_LOOP = "isLoop";
	private static final String LOOP_TIMES = "loopTimes";
	private static final String REDUCE_TIMES = "reduceTimes";
	private static final String INSERT_OBJECT = "insertObject";
	
	/**
	 * Boxed types let an absent attribute stay null rather than default to zero, so readers must
	 * check for null before unboxing.
	 */
	private Float maxDifficity;
	private String map;
	private String randomObject;
	private String insertObject;
	private Float minGap;
	private Float maxGap;
	/**
	 * Kept as the raw text; nothing here turns it into a boolean.
	 */
	private String isLoop;
	private Integer loopTimes;
	private Integer reduceTimes;
	
	public Integer getReduceTimes()
	{
		return reduceTimes;
	}
	public void setReduceTimes(Integer reduceTimes)
	{
		this.reduceTimes = reduceTimes;
	}
	public String getMap()
	{
		return map;
	}
	public void setMap(String map)
	{
		this.map = map;
	}
	public String getRandomObject()
	{
		return randomObject;
	}
	public void setRandomObject(String randomObject)
	{
		this.randomObject = randomObject;
	}
	public String getInsertObject()
	{
		return insertObject;
	}
	public void setInsertObject(String insertObject)
	{
		this.insertObject = insertObject;
	}
	public Float getMaxDifficity()
	{
		return maxDifficity;
	}
	public void setMaxDifficity(Float maxDifficity)
	{
		this.maxDifficity = maxDifficity;
	}
	public String getIsLoop()
	{
		return isLoop;
	}
	public void setIsLoop(String isLoop)
	{
		this.isLoop = isLoop;
	}
	public Integer getLoopTimes()
	{
		return loopTimes;
	}
	public void setLoopTimes(Integer loopTimes)
	{
		this.loopTimes = loopTimes;
	}
	public Float getMinGap()
	{
		return minGap;
	}
	public void setMinGap(Float minGap)
	{
		this.minGap = minGap;
	}
	public Float getMaxGap()
	{
		return maxGap;
	}
	public void setMaxGap(Float maxGap)
	{
		this.maxGap = maxGap;
	}
	@Override
	protected void initAttributeListener()
	{
		// Each listener casts the item it is given to MapConfig, so it throws ClassCastException
		// if it is handed another config type.
		this.addAttributeListener(new AttributeListener(MAP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setMap(value);
			}
		});
		this.addAttributeListener(new AttributeListener(RANDOM_OBJECT)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setRandomObject(value);
			}
		});
		// Float.valueOf trims surrounding whitespace but throws NumberFormatException on text such
		// as "high"; "2.5" becomes 2.5.
		this.addAttributeListener(new AttributeListener(MAX_DIFFICITY)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setMaxDifficity(Float.valueOf(value));
			}
		});
		this.addAttributeListener(new AttributeListener(MIN_GAP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setMinGap(Float.valueOf(value));
			}
		});
		this.addAttributeListener(new AttributeListener(MAX_GAP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setMaxGap(Float.valueOf(value));
			}
		});
		this.addAttributeListener(new AttributeListener(IS_LOOP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setIsLoop(value);
			}
		});		
		// Integer.valueOf rejects decimals and spaces, so "3" parses but "3.0" or " 3" throws
		// NumberFormatException.
		this.addAttributeListener(new AttributeListener(LOOP_TIMES)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setLoopTimes(Integer.valueOf(value));
			}
		});
		this.addAttributeListener(new AttributeListener(REDUCE_TIMES)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setReduceTimes(Integer.valueOf(value));
			}
		});
		this.addAttributeListener(new AttributeListener(INSERT_OBJECT)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((MapConfig)item).setInsertObject(value);
			}
		});
	}
	/**
	 * Empty: no nested element types are registered for a map entry.
	 */
	@Override
	protected void initChildListener()
	{
		
	}	
}
