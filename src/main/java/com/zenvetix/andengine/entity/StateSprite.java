/*
 * Pairs one AnimatedSprite at its parent's origin with the frame duration and loop flag from its
 * state config, so each animate call restarts it the same way.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * The animation of one character state, with its frame time and loop flag.
 */
public class StateSprite {

	private AnimatedSprite mAnimatedSprite;

	/**
	 * Passed to AndEngine as the duration of each frame, in milliseconds.
	 */
	private long mFrameDuration;

	private boolean mLoop;

	public StateSprite(ITiledTextureRegion region, long frameDuration, boolean loop) {
		mAnimatedSprite = new AnimatedSprite(0, 0, region,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mFrameDuration = frameDuration;
		mLoop = loop;
	}

	public AnimatedSprite getAnimatedSprite() {
		return mAnimatedSprite;
	}

	public void animate(AnimatedSprite.IAnimationListener listener) {
		// Restarts from the first frame and hands the listener to AndEngine for start, frame, loop
		// and finish callbacks.
		mAnimatedSprite.animate(mFrameDuration, mLoop, listener);
	}
}
