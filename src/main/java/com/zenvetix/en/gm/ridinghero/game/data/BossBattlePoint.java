package com.zenvetix.en.gm.ridinghero.game.data;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts of the point boss fight: the top-left corners of the 72x72 "boss_point" targets, by boss
 * type key. Unknown keys and null get layout "1".
 */
public class BossBattlePoint {

	private static final int[][] LAYOUT_1 = { { 220, 200 }, { 364, 200 }, { 508, 200 } };
	private static final int[][] LAYOUT_2 = { { 370, 100 }, { 520, 210 }, { 370, 320 }, { 220, 210 } };
	private static final int[][] LAYOUT_3 = { { 160, 140 }, { 280, 300 }, { 400, 140 }, { 520, 300 }, { 640, 140 } };

	public static List<Point> getBossBattlePoint(String type) {
		int[][] layout = LAYOUT_1;
		if ("2".equals(type)) {
			layout = LAYOUT_2;
		} else if ("3".equals(type)) {
			layout = LAYOUT_3;
		}
		List<Point> list = new ArrayList<Point>();
		for (int[] p : layout) {
			list.add(new Point(p[0], p[1]));
		}
		return list;
	}
}
