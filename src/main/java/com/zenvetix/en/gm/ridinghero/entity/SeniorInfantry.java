package com.zenvetix.en.gm.ridinghero.entity;

/**
 * Senior foot soldier, a boss: reaching it starts a boss fight.
 */
public class SeniorInfantry extends MyCharacter {

	@Override
	public boolean isBoss() {
		return true;
	}

}
