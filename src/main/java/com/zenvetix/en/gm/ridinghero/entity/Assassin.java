package com.zenvetix.en.gm.ridinghero.entity;

/**
 * Assassin; one attack kills it.
 */
public class Assassin extends MyCharacter {

	@Override
	public boolean isBoss() {
		return false;
	}

}
