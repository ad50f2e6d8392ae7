/*
 * Collects each reported Match in arrival order in a public list that the searcher reads directly.
 */
package org.a.trie.collect;

import java.util.ArrayList;
import java.util.List;

import org.a.trie.Match;

public final class ResultCollector implements MatchHandler {
	public List<Match> matches = new ArrayList<>();
	@Override
	public final void add(Match match) {
		this.matches.add(match);
	}
}
