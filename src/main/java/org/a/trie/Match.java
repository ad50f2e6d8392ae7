package org.a.trie;

import org.a.interval.Interval;

/**
 * A keyword found at start..end, both inclusive.
 */
public final class Match extends Interval {
  private final String keyword;

  public Match(int start, int end, String keyword) {
    super(start, end);
    this.keyword = keyword;
  }

  public String getKeyword() {
    return keyword;
  }
}
