// Stand-in for Brigadier's Suggestions (com.mojang.brigadier.suggestion): the completion texts for one
// position of the input (kept as plain strings, sorted, without duplicates).
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Keeps plain strings and a start index; Brigadier's holds a StringRange and Suggestion objects,
 * and its create and merge take the command text to widen every suggestion to one range.
 */
public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(0, List.of());

    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) {
        this.start = start;
        this.list = List.copyOf(list);
    }

    public List<String> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(EMPTY);
    }

    public static Suggestions create(int start, Collection<String> texts) {
        List<String> sorted = new ArrayList<>(new LinkedHashSet<>(texts));
        sorted.sort(String::compareToIgnoreCase);
        return sorted.isEmpty() ? EMPTY : new Suggestions(start, sorted);
    }

    public static Suggestions merge(Collection<Suggestions> input) {
        List<String> texts = new ArrayList<>();
        int start = Integer.MAX_VALUE;
        for (Suggestions suggestions : input) {
            if (!suggestions.isEmpty()) {
                texts.addAll(suggestions.list);
                start = Math.min(start, suggestions.start);
            }
        }
        return texts.isEmpty() ? EMPTY : create(start, texts);
    }

    @Override
    public String toString() {
        return "Suggestions{start=" + start + ", list=" + list + "}";
    }
}
