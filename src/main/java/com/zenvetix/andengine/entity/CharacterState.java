package com.zenvetix.andengine.entity;

/**
 * One state of a character, with its own animation. Subclasses need a public no-arg constructor.
 */
public class CharacterState {

	private CharacterSprite mCharacter;

	private StateSprite mSprite;

	void bind(CharacterSprite character, StateSprite sprite) {
		mCharacter = character;
		mSprite = sprite;
	}

	public CharacterSprite getCharacter() {
		return mCharacter;
	}

	public StateSprite getSprite() {
		return mSprite;
	}

	/**
	 * Shows and animates this state's sprite.
	 */
	public void start() {
		mSprite.getAnimatedSprite().setVisible(true);
		mCharacter.animate();
	}

	/**
	 * Stops and hides this state's sprite.
	 */
	public void stop() {
		mSprite.getAnimatedSprite().stopAnimation(0);
		mSprite.getAnimatedSprite().setVisible(false);
	}

	public void update(float secondsElapsed) {
	}

	public void slowUpdate() {
	}

	/**
	 * Called when this state's non-looping animation ends.
	 */
	public void onAnimationEnd(CharacterSprite character) {
	}
}
