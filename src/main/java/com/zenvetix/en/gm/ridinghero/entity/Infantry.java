package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.entity.CharacterSprite;
import com.zenvetix.andengine.entity.CharacterState;

/**
 * Foot soldier; one attack kills it.
 */
public class Infantry extends MyCharacter {

	@Override
	protected void initStates() {
		registerState(AttackState.class);
	}

	public static class AttackState extends CharacterState {

		@Override
		public void onAnimationEnd(CharacterSprite cs) {
			// Loop the attack animation
			cs.animate();
		}
	}

	@Override
	public boolean isBoss() {
		return false;
	}

}
