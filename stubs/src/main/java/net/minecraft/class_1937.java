// Stand-in for Minecraft 1.21.1 net.minecraft.world.World (class_1937): a world's blocks (a map from
// position to state; unset positions are air), block entities and entities. setBlockState and breakBlock
// end in the four-argument overloads (method_30092 / method_30093), which do the real work.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    /** OVERWORLD. */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    /** NETHER. */
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    /** END. */
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_end"));
    private static final int BOTTOM_Y = -64;
    private static final int TOP_Y = 320;

    private final class_5321<class_1937> registryKey;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<UUID, class_1297> entitiesByUuid = new HashMap<>();
    private final class_8109 damageSources = new class_8109();
    /** random (seeded, so runs repeat). */
    public final class_5819 field_9229 = class_5819.method_43049(0L);
    protected long time;

    protected class_1937(class_5321<class_1937> registryKey) {
        this.registryKey = registryKey;
    }

    /** getRegistryKey. */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getDamageSources. */
    public class_8109 method_48963() {
        return damageSources;
    }

    /** isOutOfHeightLimit. */
    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < BOTTOM_Y || pos.method_10264() >= TOP_Y;
    }

    // ---- blocks ----

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos.method_10063());
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /** getBlockEntity. */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos.method_10063());
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    /**
     * setBlockState(pos, state, flags, maxUpdateDepth): writes the state; a new block replaces the block
     * entity (created when the block provides one). False outside the height limit or when nothing changes.
     */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (method_31606(pos)) {
            return false;
        }
        long key = pos.method_10063();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        class_2586 blockEntity = blockEntities.get(key);
        if (old.method_26204() != state.method_26204()) {
            if (blockEntity != null) {
                blockEntity.method_11012();
                blockEntities.remove(key);
            }
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 created = provider.method_10123(pos, state);
                created.method_31662(this);
                blockEntities.put(key, created);
            }
        } else if (blockEntity != null) {
            blockEntity.method_31664(state);
        }
        return true;
    }

    /** removeBlock: sets air (or the fluid's block), flags 3 (| 64 when moved). */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, method_8316(pos).method_15759(), 3 | (move ? 64 : 0));
    }

    /** breakBlock(pos, drop, breakingEntity). */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        return method_30093(pos, drop, breakingEntity, 512);
    }

    /**
     * breakBlock(pos, drop, breakingEntity, maxUpdateDepth): drops the block's item when asked, then sets
     * air (or the block's fluid). False for air.
     */
    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_3610 fluid = state.method_26227();
        if (drop) {
            class_2248.method_9497(state, this, pos);
        }
        return method_30092(pos, fluid.method_15769() ? class_2246.field_10124.method_9564() : fluid.method_15759(), 3, maxUpdateDepth);
    }

    /** Stand-in: every block entity, in the order they were created. */
    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // ---- entities ----

    /** getEntityById, or null. */
    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** iterateEntities: a snapshot, in spawn order. */
    public Iterable<class_1297> method_27909() {
        return new ArrayList<>(entities.values());
    }

    /** getEntitiesByClass: the living (not removed) entities of the class whose bounding box meets the box. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** Adds an entity to this world's lists (no checks); false when it is already here. */
    boolean addEntityInternal(class_1297 entity) {
        if (entities.containsKey(entity.method_5628()) || entitiesByUuid.containsKey(entity.method_5667())) {
            return false;
        }
        entities.put(entity.method_5628(), entity);
        entitiesByUuid.put(entity.method_5667(), entity);
        return true;
    }

    /** Stand-in: takes the entity out of this world's lists (the entity stays usable). */
    public void removeEntity(class_1297 entity) {
        if (entities.get(entity.method_5628()) == entity) {
            entities.remove(entity.method_5628());
            entitiesByUuid.remove(entity.method_5667(), entity);
        }
    }

    /**
     * Stand-in for World.createExplosion: an explosion at x, y, z with that entity as its source; the
     * affected blocks are collected (method_8348) and destroyed (method_8350).
     */
    public class_1927 createExplosion(class_1297 entity, double x, double y, double z, float power) {
        class_1927 explosion = new class_1927(this, entity, x, y, z, power);
        explosion.method_8348();
        explosion.method_8350(true);
        return explosion;
    }

    @Override
    public String toString() {
        return "World[" + registryKey.method_29177() + "]";
    }
}
