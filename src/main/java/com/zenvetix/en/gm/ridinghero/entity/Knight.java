package com.zenvetix.en.gm.ridinghero.entity;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.CharacterSprite;
import com.zenvetix.andengine.entity.CharacterState;
import com.zenvetix.en.gm.ridinghero.data.config.entity.KnightConfig;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * The player's knight on horseback: runs, jumps while the button is held, attacks, flies on full
 * power, gets hurt and dies. Its hp lives in its (cloned) config.
 */
public class Knight extends CharacterSprite {

	/**
	 * Told when a jump lands and when the power flight ends.
	 */
	public interface KnightListener {
		public void onJumpFinished(Knight knight);
		public void onFlyFinished(Knight knight);
	}

	/**
	 * Length of the power flight; the fire meter empties in the same time.
	 */
	private static final float FLY_TIME = 3.5f;
	/**
	 * Update ticks per second: jump and speed values are per frame.
	 */
	private static final float FRAMES_PER_SECOND = 60f;

	private KnightListener mListener;
	private Sprite mShadow;

	/**
	 * Frames a full jump lasts and its height in px.
	 */
	private float mJumpFrames;
	private float mJumpHeight;

	private boolean mAirborne = false;
	/**
	 * Y the jump started from, and the vertical speed in px per frame (negative is up).
	 */
	private float mGroundY;
	private float mVelocityY;

	/**
	 * True from run() until idle() or a hit; the run music belongs to it.
	 */
	private boolean mRunning = false;
	private float mInvincibleTime = 0f;
	private float mFlyTime = 0f;

	@Override
	public KnightConfig getConfig() {
		return (KnightConfig) super.getConfig();
	}

	@Override
	protected void initStates() {
		// The first state is the one shown at creation.
		registerState(RunState.class);
		registerState(JumpState.class);
		registerState(FallState.class);
		registerState(AttackState.class);
		registerState(FlyState.class);
		registerState(IdleState.class);
		registerState(InjuredState.class);
		registerState(DeadState.class);
	}

	public void setJumpListener(KnightListener listener) {
		mListener = listener;
	}

	/**
	 * Keeps the shadow under the knight, on the ground while it jumps.
	 */
	public void setShadow(Sprite shadow) {
		mShadow = shadow;
		updateShadow();
	}

	/**
	 * @param frames frames a full jump lasts
	 * @param height height of a full jump in px
	 */
	public void setJumpInfo(float frames, Float height) {
		mJumpFrames = frames;
		mJumpHeight = height;
	}

	public void run() {
		mRunning = true;
		MusicManager.play("music_run");
		setMotionState();
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void idle() {
		mRunning = false;
		setState(IdleState.class);
	}

	/**
	 * Starts a jump from the ground. A full jump (button held) rises to the jump height in half the
	 * jump time and lands after the whole of it.
	 */
	public void jump() {
		if (mAirborne || injureOrDead()) {
			return;
		}
		mAirborne = true;
		mGroundY = getEntity().getY();
		mVelocityY = -4f * mJumpHeight / mJumpFrames;
		if (isMoving()) {
			setState(JumpState.class);
		}
	}

	/**
	 * Button released: a knight still rising starts to fall at once.
	 */
	public void fall() {
		if (mAirborne && mVelocityY < 0) {
			mVelocityY = 0;
			if (isMoving()) {
				setState(FallState.class);
			}
		}
	}

	/**
	 * Starts a swing while running, jumping or falling; false when none starts.
	 */
	public boolean attack() {
		if (!isMoving()) {
			return false;
		}
		setState(AttackState.class);
		return true;
	}

	public void fly() {
		mFlyTime = FLY_TIME;
		setState(FlyState.class);
	}

	public boolean isFlying() {
		return getCurrentState().getClass() == FlyState.class;
	}

	/**
	 * Lowers the hp by damage and shows the injured or, at no hp left, the dead look. The boolean
	 * is not used; every caller passes false.
	 */
	public void onAttacked(float damage, boolean unused) {
		getConfig().setHp(getConfig().getHp() - damage);
		mRunning = false;
		// The jump ends here: the callers' slide moves the knight from now on.
		mAirborne = false;
		setState(isAlive() ? InjuredState.class : DeadState.class);
	}

	public boolean isAlive() {
		return getConfig().getHp() > 0;
	}

	public boolean injureOrDead() {
		Class<?> state = getCurrentState().getClass();
		return state == InjuredState.class || state == DeadState.class;
	}

	public void setInvincible(float seconds) {
		mInvincibleTime = seconds;
	}

	public boolean isInvincible() {
		return mInvincibleTime > 0;
	}

	/**
	 * Run, jump and fall are the states that follow the vertical motion.
	 */
	private boolean isMoving() {
		Class<?> state = getCurrentState().getClass();
		return state == RunState.class || state == JumpState.class || state == FallState.class;
	}

	private void setMotionState() {
		if (!mAirborne) {
			setState(RunState.class);
		} else if (mVelocityY < 0) {
			setState(JumpState.class);
		} else {
			setState(FallState.class);
		}
	}

	/**
	 * Called every tick by whichever state is current.
	 */
	private void onUpdate(float secondsElapsed) {
		if (mInvincibleTime > 0) {
			mInvincibleTime -= secondsElapsed;
		}
		if (mAirborne && !injureOrDead()) {
			updateJump(secondsElapsed * FRAMES_PER_SECOND);
		}
		if (isFlying()) {
			mFlyTime -= secondsElapsed;
			if (mFlyTime <= 0) {
				setMotionState();
				if (mListener != null) {
					mListener.onFlyFinished(this);
				}
			}
		}
		updateShadow();
	}

	/**
	 * Gravity that brings a full jump of mJumpFrames back down after reaching mJumpHeight.
	 */
	private void updateJump(float frames) {
		float gravity = 8f * mJumpHeight / (mJumpFrames * mJumpFrames);
		float y = getEntity().getY() + mVelocityY * frames;
		boolean rising = mVelocityY < 0;
		mVelocityY += gravity * frames;
		if (y >= mGroundY) {
			mAirborne = false;
			getEntity().setPosition(getEntity().getX(), mGroundY);
			if (isMoving()) {
				setState(RunState.class);
			}
			if (mListener != null) {
				mListener.onJumpFinished(this);
			}
			return;
		}
		getEntity().setPosition(getEntity().getX(), y);
		if (rising && mVelocityY >= 0 && getCurrentState().getClass() == JumpState.class) {
			setState(FallState.class);
		}
	}

	private void updateShadow() {
		if (mShadow == null) {
			return;
		}
		AnimatedSprite sprite = getCurrentState().getSprite().getAnimatedSprite();
		float ground = mAirborne ? mGroundY : getEntity().getY();
		float bodyCenter = getEntity().getX() + getConfig().getOffset() + getConfig().getBodyWidth() / 2;
		mShadow.setPosition(bodyCenter - mShadow.getWidth() / 2,
				ground + sprite.getHeight() - mShadow.getHeight() / 2);
		mShadow.setVisible(isVisible());
	}

	/**
	 * Base of the knight's states: drives the knight every tick.
	 */
	public static abstract class KnightState extends CharacterState {

		@Override
		public void update(float secondsElapsed) {
			super.update(secondsElapsed);
			getCharacter().onUpdate(secondsElapsed);
		}

		@Override
		public Knight getCharacter() {
			return (Knight) super.getCharacter();
		}
	}

	public static class RunState extends KnightState {
	}

	public static class JumpState extends KnightState {
	}

	public static class FallState extends KnightState {
	}

	/**
	 * One swing (its animation must not loop); then back to the motion state.
	 */
	public static class AttackState extends KnightState {

		@Override
		public void onAnimationEnd(CharacterSprite cs) {
			getCharacter().setMotionState();
		}
	}

	public static class FlyState extends KnightState {
	}

	public static class IdleState extends KnightState {
	}

	/**
	 * Kept until the next run().
	 */
	public static class InjuredState extends KnightState {
	}

	public static class DeadState extends KnightState {
	}

}
