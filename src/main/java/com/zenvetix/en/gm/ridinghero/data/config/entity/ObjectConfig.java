/*
 * Describes a group of game objects: an id, a gap and a difficulty come from attributes, and
 * nested game object elements are collected as children. getAllGameObject returns those children,
 * which are gathered only because initChildListener registers GameObjectConfig.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.List;

public class ObjectConfig extends ConfigItem
{
	private static final String ID = "id";
	private static final String GAP = "gap";
	private static final String DIFFICULTY = "difficulty";
	
	private String id;
	/**
	 * Both floats stay null when their attribute is absent and come from Float.valueOf, so "0.5"
	 * becomes 0.5 while a non-numeric value throws NumberFormatException.
	 */
	private Float gap;
	private Float difficulty;
	
	
	
	
	public String getId()
	{
		return id;
	}




	public void setId(String id)
	{
		this.id = id;
	}




	public Float getGap()
	{
		return gap;
	}




	public void setGap(Float gap)
	{
		this.gap = gap;
	}




	public Float getDifficulty()
	{
		return difficulty;
	}




	public void setDifficulty(Float difficulty)
	{
		this.difficulty = difficulty;
	}




	/**
	 * Typed as List, so callers get the children without depending on the concrete list class.
	 */
	public List<GameObjectConfig> getAllGameObject()
	{
		return this.getChildren(GameObjectConfig.class);
	}




	@Override
	protected void initAttributeListener()
	{
		this.addAttributeListener(new AttributeListener(ID)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((ObjectConfig)item).setId(value);
			}
		});
		this.addAttributeListener(new AttributeListener(GAP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((ObjectConfig)item).setGap(Float.valueOf(value));
			}
		});
		this.addAttributeListener(new AttributeListener(DIFFICULTY)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((ObjectConfig)item).setDifficulty(Float.valueOf(value));
			}
		});
	}




	@Override
	protected void initChildListener()
	{
		this.addChildListener(GameObjectConfig.class);
	}
	
	
}
