/*
 * Describes a single placed game object read from configuration attributes: its id, a distance, an
 * up value, a fight type and a type. Each attribute name is registered with a listener that stores
 * the value through a setter. Only distance is parsed, as a float; the rest stay strings. No child
 * element types are registered.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class GameObjectConfig extends ConfigItem
{
	private static final String ID = "id";
	private static final String DISTANCE = "distance";
	private static final String UP = "up";
	private static final String FIGHT_TYPE = "fightType";
	private static final String TYPE = "type";
	
	/**
	 * Field names differ from the attribute names they receive: id fills mid, distance fills
	 * mdistance and up fills mup.
	 */
	private String mid;
	private Float mdistance;
	private String mup;
	/**
	 * No attribute listener sets this field; it stays null unless setSeqNum is called from outside
	 * the attribute parsing.
	 */
	private Integer seqNum;
	private String fightType;
	private String type;
	
	
	
	public Integer getSeqNum()
	{
		return seqNum;
	}
	public void setSeqNum(Integer seqNum)
	{
		this.seqNum = seqNum;
	}
	public String getFightType()
	{
		return fightType;
	}
	public void setFightType(String fightType)
	{
		this.fightType = fightType;
	}
	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}
	public String getMid()
	{
		return mid;
	}
	public void setMid(String mid)
	{
		this.mid = mid;
	}
	public Float getMdistance()
	{
		return mdistance;
	}
	public void setMdistance(Float mdistance)
	{
		this.mdistance = mdistance;
	}
	public String getMup()
	{
		return mup;
	}
	public void setMup(String mup)
	{
		this.mup = mup;
	}
	@Override
	protected void initAttributeListener()
	{
		this.addAttributeListener(new AttributeListener(ID)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((GameObjectConfig)item).setMid(value);
			}
		});
		// Float.valueOf turns "40" into 40.0 and throws NumberFormatException on text that is not
		// a number.
		this.addAttributeListener(new AttributeListener(DISTANCE)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((GameObjectConfig)item).setMdistance(Float.valueOf(value));
			}
		});
		this.addAttributeListener(new AttributeListener(UP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((GameObjectConfig)item).setMup(value);
			}
		});
		this.addAttributeListener(new AttributeListener(FIGHT_TYPE)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((GameObjectConfig)item).setFightType(value);
			}
		});
		this.addAttributeListener(new AttributeListener(TYPE)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((GameObjectConfig)item).setType(value);
			}
		});
		
	}
	@Override
	protected void initChildListener()
	{
	
	}
	
}
