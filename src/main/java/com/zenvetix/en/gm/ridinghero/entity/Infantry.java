package com.zenvetix.en.gm.ridinghero.entity;

/**
 * Foot soldier; one attack kills it.
 */
public class Infantry extends MyCharacter {

	@Override
	public boolean isBoss() {
		return false;
	}

}
