/*
 * Finds every occurrence of a set of keywords in text with an Aho-Corasick automaton. The
 * constructor builds a trie of the keywords, links each node breadth-first to the node for its
 * longest proper suffix, and merges that node's outputs into its own. search walks the text once
 * along goto and failure links and records a Match for each output at each position, optionally
 * stopping at the first position that matches. It then drops matches by the config's boundary
 * rules and, unless overlaps are allowed, passes the rest to OverlapResolver.
 */
package org.a.trie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.search.interval.OverlapResolver;
import org.a.trie.collect.ResultCollector;

public final class KeywordSearcher {
  private SearchConfig config;
  private TrieNode root;

  public KeywordSearcher(SearchConfig config, Collection<String> keywords) {
    this.config = config;
    this.root = new TrieNode();
    for (String keyword : keywords) {
      TrieNode node = this.root;
      char[] chars = keyword.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        // Lowercased char by char, as search() lowercases the text.
        if (config.caseInsensitive)
          chars[i] = Character.toLowerCase(chars[i]);
        node = node.addChild(chars[i]);
      }
      // Outputs are created only on nodes that end a keyword; a set stores a duplicate keyword
      // once.
      if (node.outputs == null)
        node.outputs = new LinkedHashSet<>();
      node.outputs.add(new String(chars));
    }
    // Failure links breadth-first, so a node's failure target already holds its chain's outputs.
    Queue<TrieNode> queue = new LinkedList<>();
    // Depth-one nodes fail to the root and seed the breadth-first queue.
    for (TrieNode child : this.root.children().values()) {
      child.failure = this.root;
      queue.add(child);
    }
    while (!queue.isEmpty()) {
      TrieNode node = queue.remove();
      for (Map.Entry<Character, TrieNode> entry : node.children().entrySet()) {
        TrieNode child = entry.getValue();
        // The parent's failure chain is followed until a state has an edge on the same character;
        // root's goTo never returns null, so the loop stops at root at the latest.
        TrieNode state = node.failure;
        while (state.goTo(entry.getKey()) == null)
          state = state.failure;
        child.failure = state.goTo(entry.getKey());
        // Merging here lets search emit every keyword ending at a position from one node, e.g.
        // with keywords he and she the node for she also outputs he.
        if (child.failure.outputs != null) {
          if (child.outputs == null)
            child.outputs = new LinkedHashSet<>();
          child.outputs.addAll(child.failure.outputs);
        }
        queue.add(child);
      }
    }
  }

  /**
   * A match is kept only if it starts the text or follows whitespace, and ends the text or is
   * followed by whitespace; failures are gathered first and removed after the loop, since removing
   * during the for-each would throw ConcurrentModificationException.
   */
  private static void removeNonWordMatches(CharSequence text, List<Match> result) {
    final long textLength = text.length();
    List<Match> invalidResults = new ArrayList<>();

    for (final Match r : result) {
      long resultStart = r.start;
      long resultEnd = r.end;
      if (resultStart != 0 && !Character.isWhitespace(text.charAt((int) (resultStart - 1)))
          || resultEnd + 1 != textLength && !Character.isWhitespace(text.charAt((int) (resultEnd + 1)))) {
        // invalid
        invalidResults.add(r);
      }
    }
    for (final Match element : invalidResults) {
      result.remove(element);
    }
  }

  public final Collection<Match> search(CharSequence text) {
    ResultCollector collector = new ResultCollector();
    TrieNode current = this.root;
    for (int i = 0; i < text.length(); i++) {
      TrieNode nextNode;
      Collection<String> emits;
      Character ch = text.charAt(i);
      if (this.config.caseInsensitive)
        ch = Character.toLowerCase(ch);
      nextNode = current.goTo(ch);
      // Failure links are followed until a state has an edge for ch; root returns itself on a
      // miss, so this ends at root at worst.
      while (nextNode == null) {
        nextNode = current.failure;
        current = nextNode;
        nextNode = current.goTo(ch);
      }
      current = nextNode;
      if (current.outputs == null) {
        emits = Collections.emptyList();
      } else {
        emits = current.outputs;
      }
      boolean hitOnce = false;
      if (emits != null && !emits.isEmpty()) {
        hitOnce = true;
        for (String key : emits) {
          // Match bounds are inclusive: he found with i = 5 spans 5 - 2 + 1 = 4 to 5.
          collector.add(new Match(i - key.length() + 1, i, key));
        }
      }
      // With stopOnFirstMatch, scanning ends after the first position that emits, but all keywords
      // emitted at that position are kept.
      if (hitOnce && this.config.stopOnFirstMatch) {
        break;
      }
    }
    List<Match> result = collector.matches;
    // Matches with a letter just before or after are dropped, e.g. cat inside concatenate, where n
    // precedes it.
    if (this.config.alphabeticBoundaries) {
      List<Match> invalids = new ArrayList<>();
      for (final Match r : result) {
        long resultStart = r.start;
        long resultEnd = r.end;
        boolean touchesLetter = false;
        if (resultStart != 0) {
          if (Character.isAlphabetic(text.charAt((int) (resultStart - 1))))
            touchesLetter = true;
        }
        if (resultEnd + 1 != text.length()) {
          if (Character.isAlphabetic(text.charAt((int) (resultEnd + 1))))
            touchesLetter = true;
        }
        if (touchesLetter) {
          invalids.add(r);
        }
      }
      for (final Match element : invalids) {
        result.remove(element);
      }
    }
    if (this.config.removeNonWordMatches) {
      removeNonWordMatches(text, result);
    }
    if (!this.config.allowOverlaps) {
      // The resolver is built from result and given result again, and its return value is not
      // read, so only what it does to that list reaches the caller.
      OverlapResolver resolver = new OverlapResolver(result);
      resolver.resolve(result);
    }
    return result;
  }
}
