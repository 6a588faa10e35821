package com.zenvetix.en.gm.ridinghero.def;

import java.util.Random;

public class GameUtil {

	private static final Random sRandom = new Random();

	/**
	 * A uniformly random integer from min to max, both included.
	 */
	public static int getRandomInteger(int min, int max) {
		return min + sRandom.nextInt(max - min + 1);
	}
}
