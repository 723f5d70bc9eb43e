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

    @Override
    public String toString() {
        return properties.toString();
    }
}
