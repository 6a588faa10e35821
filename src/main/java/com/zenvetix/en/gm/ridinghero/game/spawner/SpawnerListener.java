/*
 * Callbacks through which a spawner hands each spawn to the game: one per object kind with its
 * position, plus onEndSpawn when the run is over.
 */
package com.zenvetix.en.gm.ridinghero.game.spawner;

import com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig;

public interface SpawnerListener {
	void onMakeInfantry(Float x , Float y);
	void onMakeTengjia(Float x , Float y);
	void onMakeSeniorAssassin(Float x , Float y,GameObjectConfig goc);
	void onMakeSeniorInfantry(Float x , Float y,GameObjectConfig goc);
	void onMakeSeniorTengjia(Float x , Float y,GameObjectConfig goc);
	void onMakeAssassin(Float x , Float y);
	/**
	 * type is a kind index; RoundSpawner sends 0 barrier, 1 stone, 2 hole.
	 */
	void onMakeBarrier(Integer type);
	void onMakeGold(Float x,Float y);
	void onMakeHeart(Float x,Float y);
	void onMakeEagle(Float x,Float y);
	void onMakeBucket(Float x,Float y);
	
	/**
	 * RoundSpawner sends this on each frame past its finish point until getIsFinished() is true.
	 */
	void onEndSpawn();
	void onMakeWine(Float x,Float y);
}
