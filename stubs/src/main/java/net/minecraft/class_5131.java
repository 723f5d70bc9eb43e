// Stand-in for Minecraft 1.21.1 net.minecraft.entity.attribute.AttributeContainer (class_5131): the
// attribute instances of one entity (those its type has by default).
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

    /** Stand-in constructor: the default base values (vanilla takes a DefaultAttributeContainer). */
    public class_5131(Map<class_6880<class_1320>, Double> defaults, Consumer<class_1324> updateCallback) {
        defaults.forEach((attribute, base) -> {
            class_1324 instance = new class_1324(attribute, updateCallback);
            instance.initBaseValue(base);
            instances.put(attribute, instance);
        });
    }

    /** hasAttribute. */
    public boolean method_45331(class_6880<class_1320> attribute) {
        return instances.containsKey(attribute);
    }

    /** getCustomInstance: the instance, or null when the entity does not have the attribute. */
    public class_1324 method_45329(class_6880<class_1320> attribute) {
        return instances.get(attribute);
    }

    /** getValue: the attribute's value (its default when the entity does not have it). */
    public double getValue(class_6880<class_1320> attribute) {
        class_1324 instance = instances.get(attribute);
        return instance != null ? instance.method_6194() : attribute.comp_349().getDefaultValue();
    }

    /** Stand-in: every instance, in registration order. */
    public Collection<class_1324> instances() {
        return Collections.unmodifiableCollection(instances.values());
    }
}
