/*
 * Runs KeywordSearcher under different SearchConfig switches and compares the matches, each
 * printed as start:end:keyword and joined by spaces.
 */
package org.a.trie;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class KeywordSearcherTest {
  private static String find(SearchConfig config, String text, String... keywords) {
    StringBuilder found = new StringBuilder();
    for (Match m : new KeywordSearcher(config, Arrays.asList(keywords)).search(text))
      found.append(m).append(':').append(m.getKeyword()).append(' ');
    return found.toString().trim();
  }

  @Test
  public void findsEveryMatchWithBounds() {
    // In "ushers", she covers 1..3, he 2..3 and hers 2..5; his never occurs.
    assertEquals("1:3:she 2:3:he 2:5:hers", find(new SearchConfig(), "ushers", "he", "she", "his", "hers"));
  }

  @Test
  public void caseInsensitiveAndStopOnFirstMatch() {
    SearchConfig config = new SearchConfig();
    // Case-sensitive by default, so upper-case text matches nothing.
    assertEquals("", find(config, "USHERS", "HeRs"));
    config.caseInsensitive = true;
    // The reported keyword comes back lower-case, not as given.
    assertEquals("2:5:hers", find(config, "USHERS", "HeRs"));
    config.stopOnFirstMatch = true;
    // Both she and he, which end at index 3, are still reported, but hers is not.
    assertEquals("1:3:she 2:3:he", find(config, "ushers", "he", "she", "hers"));
  }

  @Test
  public void alphabeticBoundariesAndWholeWords() {
    SearchConfig config = new SearchConfig();
    config.alphabeticBoundaries = true;
    // Only letters next to a match disqualify it, so "cat." counts while "concat" does not.
    assertEquals("0:2:cat 11:13:cat", find(config, "cat concat cat.", "cat"));
    config.alphabeticBoundaries = false;
    config.removeNonWordMatches = true;
    // With this switch the "cat" before the period is dropped as well, leaving only the first.
    assertEquals("0:2:cat", find(config, "cat concat cat.", "cat"));
  }

  @Test
  public void overlapsRemovedKeepingLongerThenEarlier() {
    SearchConfig config = new SearchConfig();
    config.allowOverlaps = false;
    // hers, of length 4, outranks she and he. ab and bc tie at 2, so the earlier ab stays.
    assertEquals("2:5:hers 7:8:ab", find(config, "ushers abc", "he", "she", "hers", "ab", "bc"));
  }
}
