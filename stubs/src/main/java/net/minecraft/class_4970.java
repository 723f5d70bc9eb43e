// Stand-in for Minecraft 1.21.1 net.minecraft.block.AbstractBlock (class_4970): a block's settings and
// the behaviour hooks blocks override (collision, ticks, use). Nested: Settings (class_2251) and
// AbstractBlockState (class_4971). The hooks are protected in vanilla; here they are public so the
// stand-in server can call them.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    /** onEntityCollision: an entity is inside the block. */
    public void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
    }

    /** scheduledTick. */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** randomTick. */
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** onUse: a player right-clicks the block (after the item had its turn); SUCCESS for interactive blocks. */
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return field_23155.interactive ? class_1269.field_5812 : class_1269.field_5811;
    }

    /** getFluidState. */
    public class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    /** getBlastResistance. */
    public float method_9520() {
        return field_23155.resistance;
    }

    /** Settings (class_4970$class_2251): how a block behaves; the setters return this. */
    public static class class_2251 {
        float resistance;
        boolean replaceable;
        boolean burnable;
        boolean interactive;
        boolean noItem;
        class_3619 pistonBehavior = class_3619.field_15974;

        /** create. */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** strength(hardness, resistance); the stand-ins keep only the resistance. */
        public class_2251 method_9629(float hardness, float resistance) {
            this.resistance = resistance;
            return this;
        }

        /** strength(value). */
        public class_2251 method_9632(float strength) {
            return method_9629(strength, strength);
        }

        /** breakInstantly. */
        public class_2251 method_9618() {
            return method_9632(0.0F);
        }

        /** replaceable. */
        public class_2251 method_51371() {
            this.replaceable = true;
            return this;
        }

        /** burnable. */
        public class_2251 method_50013() {
            this.burnable = true;
            return this;
        }

        /** pistonBehavior. */
        public class_2251 method_50012(class_3619 behavior) {
            this.pistonBehavior = behavior;
            return this;
        }

        /** Stand-in: right-clicking the block does something (opens a screen, toggles...). */
        public class_2251 interactive() {
            this.interactive = true;
            return this;
        }

        /** Stand-in: the block has no item (vanilla simply registers none). */
        public class_2251 noItem() {
            this.noItem = true;
            return this;
        }
    }

    /** AbstractBlockState (class_4970$class_4971): the state-side entry points of a block. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        /** asBlockState. */
        protected abstract class_2680 method_26233();

        /** getBlock. */
        public class_2248 method_26204() {
            return field_24739;
        }

        /** isOf(block). */
        public boolean method_27852(class_2248 block) {
            return field_24739 == block;
        }

        /** isAir. */
        public boolean method_26215() {
            return field_24739 instanceof class_2189;
        }

        /** isReplaceable: air, fluids, short grass, fire, snow layers... */
        public boolean method_45474() {
            return field_24739.field_23155.replaceable;
        }

        /** getFluidState. */
        public class_3610 method_26227() {
            return field_24739.method_9545(method_26233());
        }

        /** getPistonBehavior. */
        public class_3619 method_26223() {
            return field_24739.field_23155.pistonBehavior;
        }

        /** randomTick: runs the block's random tick. */
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            this.method_26204().method_9514(this.method_26233(), world, pos, random);
        }

        /** onEntityCollision. */
        public void method_26178(class_1937 world, class_2338 pos, class_1297 entity) {
            this.method_26204().method_9548(this.method_26233(), world, pos, entity);
        }

        /** onUse. */
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return this.method_26204().method_55766(this.method_26233(), world, hit.method_17777(), player, hit);
        }
    }
}
