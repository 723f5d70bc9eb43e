// Stand-in for authlib's Property (com.mojang.authlib.properties): one named profile value.
package com.mojang.authlib.properties;

import java.util.Objects;

/**
 * Unlike authlib's Property record, this keeps no signature and exposes no name().
 */
public final class Property {
    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = Objects.requireNonNull(name);
        this.value = Objects.requireNonNull(value);
    }

    public String value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Property other && name.equals(other.name) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + value.hashCode();
    }

    @Override
    public String toString() {
        return "Property{" + name + "=" + value + "}";
    }
}
