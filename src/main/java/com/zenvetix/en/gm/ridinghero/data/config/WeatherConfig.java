/*
 * Stores a gap value and a time value for each of rain, sand and snow, taken from configuration
 * attributes. initAttributeListener maps each of the six attribute names to its setter. Every
 * value is kept as the unparsed string, so any numeric conversion falls to whoever reads these
 * getters. A field stays null when its attribute is absent.
 */
package com.zenvetix.en.gm.ridinghero.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class WeatherConfig extends ConfigItem
{
	/**
	 * Unlike the other configs, these names start with a capital letter, and the configuration
	 * must spell them the same way.
	 */
	private static final String RAIN_GAP = "RainGap";
	private static final String RAIN_TIME = "RainTime";
	
	private static final String SAND_GAP = "SandGap";
	private static final String SAND_TIME = "SandTime";
	
	private static final String SNOW_GAP = "SnowGap";
	private static final String SNOW_TIME = "SnowTime";
	
	/**
	 * Raw text, not numbers: a value such as "30" stays the string "30" here.
	 */
	private String rainGap;
	private String rainTime;
	
	private String sandGap;
	private String sandTime;
	
	private String snowGap;
	private String snowTime;


	
	public String getRainGap()
	{
		return rainGap;
	}

	public void setRainGap(String rainGap)
	{
		this.rainGap = rainGap;
	}

	public String getRainTime()
	{
		return rainTime;
	}

	public void setRainTime(String rainTime)
	{
		this.rainTime = rainTime;
	}

	public String getSandGap()
	{
		return sandGap;
	}

	public void setSandGap(String sandGap)
	{
		this.sandGap = sandGap;
	}

	public String getSandTime()
	{
		return sandTime;
	}

	public void setSandTime(String sandTime)
	{
		this.sandTime = sandTime;
	}

	public String getSnowGap()
	{
		return snowGap;
	}

	public void setSnowGap(String snowGap)
	{
		this.snowGap = snowGap;
	}

	public String getSnowTime()
	{
		return snowTime;
	}

	public void setSnowTime(String snowTime)
	{
		this.snowTime = snowTime;
	}

	@Override
	protected void initAttributeListener()
	{
		// Each listener casts its item to WeatherConfig and hands over the value without
		// conversion, so no parse error can arise at this point.
		this.addAttributeListener(new AttributeListener(RAIN_GAP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((WeatherConfig)item).setRainGap(value);
			}
		});
		this.addAttributeListener(new AttributeListener(RAIN_TIME)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((WeatherConfig)item).setRainTime(value);
			}
		});
		this.addAttributeListener(new AttributeListener(SAND_GAP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((WeatherConfig)item).setSandGap(value);
			}
		});
		this.addAttributeListener(new AttributeListener(SAND_TIME)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((WeatherConfig)item).setSandTime(value);
			}
		});
		this.addAttributeListener(new AttributeListener(SNOW_GAP)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((WeatherConfig)item).setSnowGap(value);
			}
		});
		this.addAttributeListener(new AttributeListener(SNOW_TIME)
		{
			@Override
			public void setAttribute(ConfigItem item, String value)
			{
				((WeatherConfig)item).setSnowTime(value);
			}
		});
	}

	

	/**
	 * No child element types are registered.
	 */
	@Override
	protected void initChildListener()
	{
	}

}
