/*
 * Defines a non-boss character with a single registered state, an attack state that keeps
 * replaying its animation; attack() switches into it once, and isAttacking() detects it by exact
 * class.
 */
package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.entity.CharacterSprite;
import com.zenvetix.andengine.entity.CharacterState;
import com.zenvetix.en.gm.ridinghero.data.config.entity.TengjiaConfig;

public class Tengjia extends MyCharacter {
	
	/**
	 * Calling this while already attacking does nothing, so the running attack animation is not
	 * restarted.
	 */
	public void attack() {
		if (!isAttacking()) {
			setState(AttackState.class);
		}
	}
	
	public boolean isAttacking() {
		// Compares exact classes, so a subclass of AttackState would not count as attacking.
		return this.getCurrentState().getClass() == AttackState.class;
	}
	
	@Override
	public TengjiaConfig getConfig() {
		return (TengjiaConfig) super.getConfig();
	}

	@Override
	protected void initStates() {
		registerState(AttackState.class);
	}
	
	public static class AttackState extends CharacterState {
		
		@Override
		public void start() {
			super.start();
		}
		
		@Override
		public void stop() {
			super.stop();
		}
		
		@Override
		public void update(float secondsElapsed) {
			super.update(secondsElapsed);
		}
		
		@Override
		public void slowUpdate() {
			super.slowUpdate();
		}

		@Override
		public void onAnimationEnd(CharacterSprite cs) {
			// Loop the attack animation
			cs.animate();
		}
		
		@Override
		public Tengjia getCharacter() {
			return (Tengjia) super.getCharacter();
		}
	}
	
	@Override
	public boolean isBoss() {
		return false;
	}
	
}
