/*
 * Models a closed integer range whose start and end both count, so length is end - start + 1.
 * Ordering and equality compare against any Span by start and then by end, so an Interval and
 * another Span type with the same bounds are equal.
 */
package org.a.interval;

public class Interval implements Span {
  public int start;
  public int end;

  public Interval(int start, int end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public final int getStart() {
    return start;
  }

  @Override
  public final int getEnd() {
    return end;
  }

  @Override
  public final int length() {
    // Both ends are inclusive: 3:5 gives 5 - 3 + 1 = 3.
    return end - start + 1;
  }

  @Override
  public int compareTo(Object object) {
    // A non-Span argument always sorts this interval first by returning -1.
    if (!(object instanceof Span)) {
      return -1;
    } else {
      final Span that = (Span) object;
      // The start difference decides first and the end breaks ties, e.g. 2:9 against 2:4 gives 0
      // on start, then 9 - 4 = 5.
      final int compareStart = this.start - that.getStart();
      if (compareStart != 0) {
        return compareStart;
      } else {
        return this.end - that.getEnd();
      }
    }
  }

  @Override
  public boolean equals(Object object) {
    if (!(object instanceof Span)) {
      return false;
    } else {
      final Span that = (Span) object;
      return this.start == that.getStart() && this.end == that.getEnd();
    }
  }

  @Override
  public int hashCode() {
    // Equal spans share start and end, so they get the same hash, e.g. 105:207 hashes to 5 + 7 =
    // 12.
    return start % 100 + end % 100;
  }

  @Override
  public String toString() {
    return this.start + ":" + this.end;
  }
}
