/*
 * Checks that a tree query returns the stored spans overlapping the query span on both sides of
 * the centre, without the equal span itself.
 */
package org.a.interval;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class IntervalTreeTest {
  @Test
  public void queryFindsOverlapsOnBothSidesButNotItself() {
    // Centre 8: 0:1 and 3:5 go left, 5:9 stays, 9:12 and 14:16 go right.
    List<Span> spans = Arrays.asList(new Interval(0, 1), new Interval(3, 5), new Interval(5, 9),
        new Interval(9, 12), new Interval(14, 16));
    // Bounds are inclusive, so 3:5 and 9:12 overlap 5:9 at a single point.
    assertEquals(new HashSet<>(Arrays.asList(new Interval(3, 5), new Interval(9, 12))),
        new HashSet<>(new IntervalTree(spans).query(new Interval(5, 9))));
  }
}
