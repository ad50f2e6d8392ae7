package org.a.interval;

/**
 * A span of positions with inclusive bounds.
 */
public interface Span extends Comparable {
  int getStart();

  int getEnd();

  int length();
}
