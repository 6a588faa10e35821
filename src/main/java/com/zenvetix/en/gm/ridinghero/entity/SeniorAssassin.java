package com.zenvetix.en.gm.ridinghero.entity;

/**
 * Senior assassin, a boss: reaching it starts a boss fight.
 */
public class SeniorAssassin extends MyCharacter {

	@Override
	public boolean isBoss() {
		return true;
	}

}
