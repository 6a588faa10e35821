/*
 * Subclasses run their own lifecycle through start, update, pause, resume and stop, and call the
 * protected make methods. Those methods pass straight through to the listener, with no checks or
 * state of their own. The finished flag is the only shared state: clear sets it and reset lowers
 * it. CourseSpawner, for one, reads it to stop reporting the end.
 */
package com.zenvetix.en.gm.ridinghero.game.spawner;

import com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig;

/**
 * Base of the round spawners: keeps the listener, the finished flag, and forwards each make call
 * to the listener.
 */
public abstract class BaseSpawner {

	/**
	 * Protected so subclasses can also send listener events that have no make wrapper, as
	 * CourseSpawner does with onEndSpawn.
	 */
	protected SpawnerListener mSpawnerListener;

	private boolean mIsFinished = false;

	public BaseSpawner(SpawnerListener pSpawnerListener) {
		mSpawnerListener = pSpawnerListener;
	}

	public abstract void start();

	public abstract void update(float secondsElapsed);

	public abstract void pause();

	public abstract void resume();

	public abstract void stop();

	public void reset() {
		mIsFinished = false;
	}

	/** Marks the spawner finished. */
	protected void clear() {
		mIsFinished = true;
	}

	public boolean getIsFinished() {
		return mIsFinished;
	}

	protected void makeInfantry(Float x, Float y) {
		mSpawnerListener.onMakeInfantry(x, y);
	}

	protected void makeAssassin(Float x, Float y) {
		mSpawnerListener.onMakeAssassin(x, y);
	}

	protected void makeTengjia(Float x, Float y) {
		mSpawnerListener.onMakeTengjia(x, y);
	}

	/**
	 * The senior (boss) kinds also pass their map config on to the listener.
	 */
	protected void makeSeniorInfantry(Float x, Float y, GameObjectConfig goc) {
		mSpawnerListener.onMakeSeniorInfantry(x, y, goc);
	}

	protected void makeSeniorAssassin(Float x, Float y, GameObjectConfig goc) {
		mSpawnerListener.onMakeSeniorAssassin(x, y, goc);
	}

	protected void makeSeniorTengjia(Float x, Float y, GameObjectConfig goc) {
		mSpawnerListener.onMakeSeniorTengjia(x, y, goc);
	}

	protected void makeGold(Float x, Float y) {
		mSpawnerListener.onMakeGold(x, y);
	}

	protected void makeHeart(Float x, Float y) {
		mSpawnerListener.onMakeHeart(x, y);
	}

	protected void makeEagle(Float x, Float y) {
		mSpawnerListener.onMakeEagle(x, y);
	}

	protected void makeBucket(Float x, Float y) {
		mSpawnerListener.onMakeBucket(x, y);
	}

	/**
	 * A barrier is chosen by type alone; no position is passed.
	 */
	protected void makeBarrier(int type) {
		mSpawnerListener.onMakeBarrier(type);
	}

	protected void makeWine(Float x, Float y) {
		mSpawnerListener.onMakeWine(x, y);
	}
}
