// Stand-in for authlib's PropertyMap (com.mojang.authlib.properties): a multimap of name -> properties,
// here a plain LinkedHashMap of lists (no Guava).
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyMap {
    private final Map<String, List<Property>> properties = new LinkedHashMap<>();

    public boolean put(String name, Property property) {
        return properties.computeIfAbsent(name, key -> new ArrayList<>()).add(property);
    }

    /** The properties stored under a name (empty when none). */
    public Collection<Property> get(String name) {
        List<Property> list = properties.get(name);
        return list == null ? List.of() : List.copyOf(list);
    }

    public boolean containsKey(String name) {
        return properties.containsKey(name);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    /** Every stored property, in insertion order. */
    public Collection<Property> values() {
        List<Property> all = new ArrayList<>();
        properties.values().forEach(all::addAll);
        return all;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
