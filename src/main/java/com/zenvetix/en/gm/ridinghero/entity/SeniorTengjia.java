package com.zenvetix.en.gm.ridinghero.entity;

/**
 * Senior rattan-armour soldier, a boss: reaching it starts a boss fight.
 */
public class SeniorTengjia extends MyCharacter {

	@Override
	public boolean isBoss() {
		return true;
	}

}
