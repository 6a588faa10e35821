package com.zenvetix.en.gm.ridinghero.game.data;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Layouts of the arc boss fight. Each side shows the 160x80 "boss_arc" image: a half ring of
 * radius RADIUS around the middle of the image's bottom edge ("left", as drawn: the upper half), or
 * turned 180 degrees around the middle of its top edge ("right": the lower half). A handle is
 * dragged along the ring from one end to the other. Points are top-left corners: handles are 72x72,
 * goal boxes 76x78.
 */
public class BossBattleArc {

	private static final int ARC_WIDTH = 160;
	private static final int ARC_HEIGHT = 80;
	private static final int RADIUS = 70;
	private static final int BAND = 35;
	private static final int HALF_POINT = 36;
	private static final int DEMO_STEPS = 58;

	/** Top-left of the two arc images. */
	public static Point arc_left = new Point(120, 200);
	public static Point arc_right = new Point(520, 200);

	private static final List<FloatPoint> sLeftUp = demoPath(centre(arc_left, "left"), 180, 360);
	private static final List<FloatPoint> sRightUp = demoPath(centre(arc_right, "left"), 180, 360);
	private static final List<FloatPoint> sRightDown = demoPath(centre(arc_right, "right"), 180, 0);

	private String mLeftArc;
	private String mRightArc;
	private Point mLeftBeginPoint;
	private Point mLeftEndPoint;
	private Point mRightBeginPoint;
	private Point mRightEndPoint;

	/**
	 * reverse: drag from the right end of each ring to its left end instead.
	 */
	private BossBattleArc(String leftArc, String rightArc, boolean reverse) {
		mLeftArc = leftArc;
		mRightArc = rightArc;
		Point l = centre(arc_left, leftArc);
		Point r = centre(arc_right, rightArc);
		int from = reverse ? RADIUS : -RADIUS;
		mLeftBeginPoint = new Point(l.x + from - HALF_POINT, l.y - HALF_POINT);
		mLeftEndPoint = new Point(l.x - from - 38, l.y - 39);
		mRightBeginPoint = new Point(r.x + from - HALF_POINT, r.y - HALF_POINT);
		mRightEndPoint = new Point(r.x - from - 38, r.y - 39);
	}

	/** Layouts "1" to "5"; any other key, null included, gets "1". */
	public static BossBattleArc getPosition(String type) {
		if ("2".equals(type)) {
			return new BossBattleArc("right", "right", false);
		} else if ("3".equals(type)) {
			return new BossBattleArc("right", "left", false);
		} else if ("4".equals(type)) {
			return new BossBattleArc("left", "left", true);
		} else if ("5".equals(type)) {
			return new BossBattleArc("left", "right", false);
		}
		return new BossBattleArc("left", "left", false);
	}

	/** Whether (x, y) is inside the band of that side's half ring. */
	public static boolean checkInArc(String side, BossBattleArc barc, float x, float y) {
		boolean left = "left".equals(side);
		String half = left ? barc.getLeftArc() : barc.getRightArc();
		Point c = centre(left ? arc_left : arc_right, half);
		if (Math.abs(Math.hypot(x - c.x, y - c.y) - RADIUS) > BAND) {
			return false;
		}
		return "right".equals(half) ? y >= c.y - BAND : y <= c.y + BAND;
	}

	/** Centre of the ring: bottom middle of the image as drawn, top middle when turned. */
	private static Point centre(Point arc, String half) {
		return new Point(arc.x + ARC_WIDTH / 2, "right".equals(half) ? arc.y : arc.y + ARC_HEIGHT);
	}

	/** DEMO_STEPS + 1 handle positions along a ring between two angles (degrees, y down). */
	private static List<FloatPoint> demoPath(Point c, float from, float to) {
		List<FloatPoint> list = new ArrayList<FloatPoint>();
		for (int i = 0; i <= DEMO_STEPS; i++) {
			double a = Math.toRadians(from + (to - from) * i / DEMO_STEPS);
			list.add(new FloatPoint((float) (c.x + RADIUS * Math.cos(a)) - HALF_POINT,
					(float) (c.y + RADIUS * Math.sin(a)) - HALF_POINT));
		}
		return list;
	}

	public static List<FloatPoint> getLeftUpArcPoint() {
		return sLeftUp;
	}

	public static List<FloatPoint> getRightUpArcPoint() {
		return sRightUp;
	}

	public static List<FloatPoint> getRightDownArcPoint() {
		return sRightDown;
	}

	public String getLeftArc() {
		return mLeftArc;
	}

	public String getRightArc() {
		return mRightArc;
	}

	public Point getLeftBeginPoint() {
		return mLeftBeginPoint;
	}

	public Point getLeftEndPoint() {
		return mLeftEndPoint;
	}

	public Point getRightBeginPoint() {
		return mRightBeginPoint;
	}

	public Point getRightEndPoint() {
		return mRightEndPoint;
	}
}
