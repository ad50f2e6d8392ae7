package org.a.trie;

/**
 * Switches read by KeywordSearcher.search. By default every match is reported.
 */
public final class SearchConfig {
  public boolean caseInsensitive = false;
  public boolean stopOnFirstMatch = false;
  public boolean alphabeticBoundaries = false;
  public boolean removeNonWordMatches = false;
  public boolean allowOverlaps = true;
}
