/*
 * Indexes the character configs loaded as children of a character list, so callers can fetch one
 * by name or take them all. The child listeners decide which character types are registered, and
 * both lookups cast every child to CharacterConfig.
 */
package com.zenvetix.en.gm.ridinghero.data.config;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.AssassinConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.EagleConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.InfantryConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.KnightConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.SeniorAssassinConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.SeniorInfantryConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.SeniorTengjiaConfig;
import com.zenvetix.en.gm.ridinghero.data.config.entity.TengjiaConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class CharacterListConfig extends ConfigItem{
	
	private HashMap<String, CharacterConfig> mCharacterConfigs;

	/**
	 * Builds the name-to-config map on the first call only, so children added afterwards are never
	 * found; when two characters share a name, the later child wins.
	 */
	public CharacterConfig getCharacterConfig(String tag) {
		if (mCharacterConfigs == null) {
			mCharacterConfigs = new HashMap<String, CharacterConfig>();
			for (ConfigItem config : mChildren) {
				CharacterConfig character = (CharacterConfig) config;
				mCharacterConfigs.put(character.getName(), character);
			}
		}

		// A tag with no entry gives null, the same result a plain get would give.
		return !mCharacterConfigs.containsKey(tag) ? null : mCharacterConfigs.get(tag);
	}

	/**
	 * Builds a fresh list in child order on each call, so adding to or removing from it leaves
	 * mChildren unchanged.
	 */
	public ArrayList<CharacterConfig> getAllCharacterConfigs(){
		ArrayList<CharacterConfig> arr= new ArrayList<CharacterConfig>();
		for (ConfigItem config : mChildren) {
			arr.add((CharacterConfig) config);
		}
		return arr;
	}

	@Override
	protected void initAttributeListener() {
		
	}

	/**
	 * Registers the eight character config types the list may contain.
	 */
	@Override
	protected void initChildListener() {
		addChildListener(KnightConfig.class);
		addChildListener(InfantryConfig.class);
		addChildListener(AssassinConfig.class);
		addChildListener(TengjiaConfig.class);
		addChildListener(SeniorInfantryConfig.class);
		addChildListener(SeniorAssassinConfig.class);
		addChildListener(SeniorTengjiaConfig.class);
		addChildListener(EagleConfig.class);
	}

}
