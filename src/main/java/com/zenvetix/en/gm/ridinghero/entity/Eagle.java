package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.entity.CharacterState;

/**
 * Eagle: flies at the knight. GameWorld moves it (and clears its modifiers every frame), so it
 * never moves itself.
 */
public class Eagle extends MyCharacter {

	/**
	 * Starts the flying look at spawn. Eagles are not passed through init() by the spawners, so
	 * the reset happens here.
	 */
	public void fly() {
		setState(FlyState.class);
		init();
	}

	/**
	 * Switches to the hit look before the death motion.
	 */
	public void died() {
		setState(DiedState.class);
	}

	@Override
	protected void initStates() {
		registerState(FlyState.class);
		registerState(DiedState.class);
	}

	public static class FlyState extends CharacterState {
	}

	public static class DiedState extends CharacterState {
	}

	@Override
	public boolean isBoss() {
		return false;
	}

}
