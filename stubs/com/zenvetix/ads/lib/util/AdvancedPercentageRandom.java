// Stand-in for the maker's ad library's weighted random: the game's spawner draws object indexes and gaps from it.
package com.zenvetix.ads.lib.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdvancedPercentageRandom {
	private static final Random sRandom = new Random();

	private final List<Short> mIds = new ArrayList<Short>();
	private final List<Integer> mWeights = new ArrayList<Integer>();
	private int mTotal = 0;

	public void addPercent(short pId, int pPercent) {
		mIds.add(pId);
		mWeights.add(pPercent);
		mTotal += pPercent;
	}

	// Picks an added id with probability weight / sum of weights; the first id if all weights are 0, 0 if none was added.
	public short getRandomId() {
		if (mIds.isEmpty()) {
			return 0;
		}
		if (mTotal <= 0) {
			return mIds.get(0);
		}
		int roll = sRandom.nextInt(mTotal);
		for (int i = 0; i < mIds.size(); i++) {
			roll -= mWeights.get(i);
			if (roll < 0) {
				return mIds.get(i);
			}
		}
		return mIds.get(mIds.size() - 1);
	}
}
