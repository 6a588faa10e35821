// Stand-in for AndEngine's AnimatedSprite: steps through all its tiles, one frame time each, once or looping.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Animation here always steps through every tile with one shared frame time; AndEngine's
 * AnimatedSprite also accepts per-frame durations, a chosen list of frames and a loop count.
 */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long mFrameDuration;
	private boolean mLoop;
	private long mAnimationProgress;
	private int mCurrentFrameIndex;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true, null);
	}

	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDuration = pFrameDurationEach * 1000000L;
		this.mLoop = pLoop;
		this.mAnimationProgress = 0;
		this.mCurrentFrameIndex = 0;
		this.mAnimationStartedFired = false;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationRunning = true;
		return this;
	}

	/** Once past tile count x frame time: a looping animation starts over, another finishes. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			this.setCurrentTileIndex(0);
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoop ? LOOP_CONTINUOUS : 0);
			}
		}
		this.mAnimationProgress += (long) (pSecondsElapsed * 1000000000L);
		final long duration = this.mFrameDuration * this.getTileCount();
		while (this.mAnimationProgress > duration) {
			if (!this.mLoop) {
				this.mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mAnimationProgress -= duration;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
			}
		}
		final int frameIndex = (int) Math.min(this.mAnimationProgress / this.mFrameDuration, this.getTileCount() - 1);
		if (frameIndex != this.mCurrentFrameIndex) {
			final int oldFrameIndex = this.mCurrentFrameIndex;
			this.mCurrentFrameIndex = frameIndex;
			this.setCurrentTileIndex(frameIndex);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, frameIndex);
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
