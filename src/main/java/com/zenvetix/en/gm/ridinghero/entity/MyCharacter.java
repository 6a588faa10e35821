package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.entity.CharacterSprite;
import com.zenvetix.andengine.entity.CharacterState;

/**
 * Base of every enemy: the handled flag and the boss fight kind and layout key.
 */
public abstract class MyCharacter extends CharacterSprite {

	private boolean mPassed = false;
	/**
	 * Boss fight kind, "point" or "arc"; null means "point".
	 */
	private String mFightType;
	/**
	 * Boss layout key for the fight points or arcs; may be null.
	 */
	private String mType;

	public abstract boolean isBoss();

	@Override
	protected void initStates() {
		registerState(AttackState.class);
	}

	/**
	 * The one state of the foot soldiers and bosses: the attack animation, over and over.
	 */
	public static class AttackState extends CharacterState {

		@Override
		public void onAnimationEnd(CharacterSprite cs) {
			cs.animate();
		}
	}

	/**
	 * Resets an enemy taken from a pool: not passed, fully opaque again after the death fade, and
	 * its current animation restarted at the configured frame time (a boss fight slows it).
	 */
	public void init() {
		mPassed = false;
		getEntity().setAlpha(1.0f);
		animate();
	}

	public void setPassed() {
		mPassed = true;
	}

	public boolean passed() {
		return mPassed;
	}

	public String getFightType() {
		return mFightType;
	}

	public void setFightType(String fightType) {
		mFightType = fightType;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		mType = type;
	}

}
