package org.search.interval;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.a.interval.IntervalTree;
import org.a.interval.Span;

/**
 * Removes spans that overlap a kept one. Longer spans are kept first; among equal lengths, the
 * earlier.
 */
public final class OverlapResolver {
	private final IntervalTree tree;

	public OverlapResolver(List<? extends Span> spans) {
		this.tree = new IntervalTree(new ArrayList<Span>(spans));
	}

	public void resolve(List<? extends Span> spans) {
		final List<Span> sorted = new ArrayList<>(spans);
		sorted.sort((a, b) -> a.length() != b.length() ? b.length() - a.length() : a.getStart() - b.getStart());
		final Set<Span> removed = new HashSet<>();
		for (final Span span : sorted) {
			// A span still present is kept, so whatever overlaps it goes.
			if (!removed.contains(span)) {
				removed.addAll(this.tree.query(span));
			}
		}
		spans.removeAll(removed);
	}
}
