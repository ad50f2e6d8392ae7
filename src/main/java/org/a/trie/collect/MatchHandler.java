/*
 * Receives found keyword matches, one Match per add call.
 */
package org.a.trie.collect;

import org.a.trie.Match;

public interface MatchHandler {
	void add(Match match);
}
