/*
 * Pairs an id string with a float value, both read from configuration attributes through the two
 * registered listeners; it takes no child elements.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class DistanceConfig extends ConfigItem
{
	private static final String ID = "id";
	private static final String VALUE = "value";
	
	private String id;
	/**
	 * Null until the value attribute is read; Float.valueOf throws NumberFormatException on
	 * non-numeric text, so "12.5" is stored as 12.5 but "far" fails.
	 */
	private Float value;
	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public Float getValue()
	{
		return value;
	}
	public void setValue(Float value)
	{
		this.value = value;
	}
	@Override
	protected void initAttributeListener()
	{
		this.addAttributeListener(new AttributeListener(ID)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((DistanceConfig)item).setId(value);
				
			}
		});
		this.addAttributeListener(new AttributeListener(VALUE)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((DistanceConfig)item).setValue(Float.valueOf(value));
				
			}
		});
	}
	@Override
	protected void initChildListener()
	{
		
	}
	
	
}
