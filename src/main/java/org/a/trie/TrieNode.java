/*
 * One state of the keyword automaton: children by character, a failure link and the keywords
 * ending here, all filled in by KeywordSearcher. The root's goTo falls back to the root on a
 * missing edge, while other nodes return null so the searcher follows failure links.
 */
package org.a.trie;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TrieNode {
  private Map<Character, TrieNode> children = new HashMap<>();
  TrieNode failure = null;
  Set<String> outputs = null;
  private final int depth;
  private final TrieNode root;

  public TrieNode() {
    this((byte) 0);
  }

  private TrieNode(byte isRoot) {
    this.depth = 0;
    this.root = this;
  }

  /**
   * A child is one level deeper and has no root, so goTo returns null off the trie.
   */
  private TrieNode(int depth) {
    this.depth = depth;
    this.root = null;
  }

  final TrieNode addChild(Character character) {
    // computeIfAbsent reuses an existing child, so keywords with a shared prefix share nodes.
    return this.children.computeIfAbsent(character, c -> new TrieNode(this.depth + 1));
  }

  final Map<Character, TrieNode> children() {
    return this.children;
  }

  public final TrieNode goTo(Character character) {
    TrieNode go = this.children.get(character);
    if (go == null) {
      if (this.root != null) {
        go = this.root;
      }
    }
    return go;
  }
}
