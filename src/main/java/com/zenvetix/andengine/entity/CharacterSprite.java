/*
 * Gives a character one sprite per registered state, all under one plain Entity, with only the
 * current state's sprite shown and driven by an update handler on that Entity. init sets the
 * manager and config before initStates, so registerState can read them, and then starts the first
 * registered state. setState stops the old state and starts the new one, and start calls back into
 * animate. animate runs the state's sprite with a listener that passes the end of the animation on
 * only while that state is still current.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.CharacterConfig;
import com.zenvetix.andengine.config.entity.StateConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

import java.util.ArrayList;

/**
 * A character: an Entity holding one animated sprite per state. Subclasses register their states
 * in initStates; the first one starts at creation. The current state is updated every tick and
 * slow-updated every tenth tick.
 */
public abstract class CharacterSprite extends BaseEntity {

	/**
	 * Counted in update ticks, not seconds: at 60 updates a second, slowUpdate runs 6 times a
	 * second.
	 */
	private static final int SLOW_UPDATE_TICKS = 10;

	private CharacterConfig mConfig;

	/**
	 * Registration order matters: index 0 is the start state, and setState takes the first entry
	 * whose class matches exactly.
	 */
	private ArrayList<CharacterState> mStates = new ArrayList<CharacterState>();

	private CharacterState mCurrentState;

	/**
	 * Counts updates since init and is never reset, so the slow-update rhythm carries on across
	 * state changes.
	 */
	private int mTicks;

	/**
	 * Called once by EntityManager.create.
	 */
	void init(EntityManager manager, CharacterConfig config) {
		// These fields must be set before initStates, because registerState reads mConfig and
		// mEntityManager and attaches sprites to mEntity.
		mEntityManager = manager;
		mConfig = config;
		mName = config.getName();
		mEntity = new Entity();
		initStates();
		mEntity.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float secondsElapsed) {
				mCurrentState.update(secondsElapsed);
				// Pre-increment, so the 10th, 20th and later updates run slowUpdate after that
				// same tick's regular update.
				if (++mTicks % SLOW_UPDATE_TICKS == 0) {
					mCurrentState.slowUpdate();
				}
			}
		});
		// With no state registered, get(0) throws IndexOutOfBoundsException and init fails.
		setState(mStates.get(0).getClass());
	}

	public CharacterConfig getConfig() {
		return mConfig;
	}

	protected void initStates() {
	}

	/**
	 * Builds the state and its sprite from the config's State child named after the class.
	 */
	protected void registerState(Class<? extends CharacterState> type) {
		StateConfig stateConfig = mConfig.getStateConfig(type.getSimpleName());
		// A missing state config fails at once, naming both the state and the character.
		if (stateConfig == null) {
			throw new IllegalStateException("No State " + type.getSimpleName() + " in "
					+ mConfig.getName());
		}
		TiledTextureRegionConfig region = stateConfig.getTiledTextureRegionConfig();
		// Without an id, the file path is used as the key, so the region must have been registered
		// under that path.
		String id = region.getId() != null ? region.getId() : region.getFile();
		StateSprite sprite = new StateSprite(WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(mEntityManager.getScene(), id),
				stateConfig.getFrameDuration(), stateConfig.isLoop());
		// Every state sprite sits at the character's origin, so hiding all but the current one
		// keeps a single animation on screen.
		sprite.getAnimatedSprite().setVisible(false);
		mEntity.attachChild(sprite.getAnimatedSprite());
		try {
			// The state class needs a no-arg constructor; any reflection failure is rethrown as a
			// RuntimeException.
			CharacterState state = type.getDeclaredConstructor().newInstance();
			state.bind(this, sprite);
			mStates.add(state);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Does nothing if no registered state has exactly this class. Setting the current state again
	 * stops it and then restarts it.
	 */
	public void setState(Class<? extends CharacterState> type) {
		for (CharacterState state : mStates) {
			if (state.getClass() == type) {
				if (mCurrentState != null) {
					mCurrentState.stop();
				}
				mCurrentState = state;
				state.start();
				return;
			}
		}
	}

	public CharacterState getCurrentState() {
		return mCurrentState;
	}

	/**
	 * Restarts the current state's animation; a non-looping one reports its end to the state.
	 */
	public void animate() {
		// The state is captured when animate is called, so the listener can ignore a finish that
		// arrives after setState has moved to another state.
		final CharacterState state = mCurrentState;
		state.getSprite().animate(new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite sprite, int initialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite sprite, int oldFrame, int newFrame) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite sprite, int remainingLoopCount,
					int initialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite sprite) {
				if (state == mCurrentState) {
					state.onAnimationEnd(CharacterSprite.this);
				}
			}
		});
	}
}
