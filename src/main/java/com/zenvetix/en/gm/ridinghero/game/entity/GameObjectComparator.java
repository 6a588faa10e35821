package com.zenvetix.en.gm.ridinghero.game.entity;

import com.zenvetix.en.gm.ridinghero.data.config.entity.GameObjectConfig;

import java.util.Comparator;

/**
 * Orders map objects by distance, ascending; a missing distance counts as 0.
 */
public class GameObjectComparator implements Comparator<GameObjectConfig> {

	@Override
	public int compare(GameObjectConfig a, GameObjectConfig b) {
		return Float.compare(distance(a), distance(b));
	}

	private static float distance(GameObjectConfig goc) {
		return goc.getMdistance() == null ? 0f : goc.getMdistance().floatValue();
	}
}
