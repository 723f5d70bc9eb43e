// Stand-in for Minecraft 1.21.1 net.minecraft.resource.featuretoggle.FeatureSet (class_7699): the enabled
// experimental features. The stand-in has none.
package net.minecraft;

public final class class_7699 {
}
