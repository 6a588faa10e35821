/*
 * Builds a SeniorAssassin: onCreate hands the SeniorAssassin class and this config to the entity
 * manager and returns the entity the manager creates.
 */
package com.zenvetix.en.gm.ridinghero.data.config.entity;

import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.en.gm.ridinghero.entity.SeniorAssassin;

public class SeniorAssassinConfig extends CharacterConfig
{
	@Override
	protected BaseEntity onCreate(EntityManager manager)
	{
		return manager.create(SeniorAssassin.class, this);
	}
}
