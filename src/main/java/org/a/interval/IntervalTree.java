/*
 * Builds a centered interval tree over spans and answers which stored spans overlap a query span.
 * The constructor picks a center halfway between the smallest start and the largest end. It keeps
 * at each node the spans that contain the center and recurses on the spans wholly left or wholly
 * right of it. query searches one side, or both when the query covers the center, and drops any
 * result equal to the query itself.
 */
package org.a.interval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntervalTree {
	private int center;
	private IntervalTree left = null;
	private IntervalTree right = null;
	private List<Span> intervals = new ArrayList<>();

	public IntervalTree(List<Span> ranges) {
		this.center = computeCenter(ranges);
		final List<Span> lefts = new ArrayList<>();
		final List<Span> rights = new ArrayList<>();
		for (final Span range : ranges) {
			// A span ending before the center goes left and one starting after it goes right; any
			// span touching the center stays here, so every span at a node contains that node's
			// center.
			if (range.getEnd() < this.center) {
				lefts.add(range);
			} else if (range.getStart() > this.center) {
				rights.add(range);
			} else {
				this.intervals.add(range);
			}
		}
		// Children are built only for non-empty sides, which ends the recursion; a missing side
		// stays null and queryChild treats null as no matches.
		if (lefts.size() > 0) {
			this.left = new IntervalTree(lefts);
		}
		if (rights.size() > 0) {
			this.right = new IntervalTree(rights);
		}
	}

	/**
	 * -1 marks min and max as unset; spans 2:6 and 10:14 give min 2, max 14 and center (2 + 14) /
	 * 2 = 8, and an empty list gives -1.
	 */
	private static int computeCenter(List<Span> ranges) {
		int min = -1;
		int max = -1;
		for (final Span range : ranges) {
			final int start = range.getStart();
			final int end = range.getEnd();
			if (min == -1 || start < min) {
				min = start;
			}
			if (max == -1 || end > max) {
				max = end;
			}
		}
		return (min + max) / 2;
	}

	private static List<Span> queryChild(IntervalTree tree, Span range) {
		if (tree != null) {
			return tree.query(range);
		}
		return Collections.emptyList();
	}

	/**
	 * Every node span contains the center, so for a query wholly right of the center only each
	 * span's end needs checking, and for a query on the left only its start, e.g. center 8 and
	 * query 10:12 keep 5:11 but not 5:9.
	 */
	private List<Span> collectSide(Span range, int direction) {
		List<Span> spans = new ArrayList<>();
		for (final Span r : this.intervals) {
			switch (direction) {
			case Direction.LEFT:
				if (r.getStart() <= range.getEnd()) {
					spans.add(r);
				}
				break;
			case Direction.RIGHT:
				if (r.getEnd() >= range.getStart()) {
					spans.add(r);
				}
				break;
			default:
				break;
			}
		}
		return spans;
	}

	/**
	 * Copies spans into result, skipping any span equal to the query, so a span never reports
	 * itself.
	 */
	private static void addNotEqual(Span thatSpan, List<Span> result, List<Span> spans) {
		for (Span thisSpan : spans) {
			if (!thisSpan.equals(thatSpan)) {
				result.add(thisSpan);
			}
		}
	}

	public final List<Span> query(Span thatSpan) {
		ArrayList<Span> resultIntervals = new ArrayList<>();
		List<Span> otherIntervals;
		// The query starts after the center, so only the right subtree and node spans reaching its
		// start can overlap.
		if (this.center < thatSpan.getStart()) {
			addNotEqual(thatSpan, resultIntervals, queryChild(this.right, thatSpan));
			otherIntervals = collectSide(thatSpan, Direction.RIGHT);
		} else if (this.center <= thatSpan.getEnd()) {
			addNotEqual(thatSpan, resultIntervals, this.intervals);
			addNotEqual(thatSpan, resultIntervals, queryChild(this.left, thatSpan));
			otherIntervals = queryChild(this.right, thatSpan);
		} else {
			// The query ends before the center, so the left subtree and node spans starting at or
			// before its end are searched.
			addNotEqual(thatSpan, resultIntervals, queryChild(this.left, thatSpan));
			otherIntervals = collectSide(thatSpan, Direction.LEFT);
		}
		addNotEqual(thatSpan, resultIntervals, otherIntervals);
		return resultIntervals;
	}

	/**
	 * Int constants choose the side in collectSide; values returns a copy, so callers cannot alter
	 * VALUES.
	 */
	static final class Direction {
		public static final int LEFT = 1;
		public static final int RIGHT = 2;
		private static final int[] VALUES = {LEFT, RIGHT};

		public static int[] values() {
			return VALUES.clone();
		}

		protected Direction() {
		}
	}
}
