package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft's World (host class): block states and block entities by position, the
 * entities in it, a seedable random, a height range, the data registries and a log of the sounds
 * played in it.
 */
public abstract class class_1937 implements class_1922 {
    /** A sound played in the world, as a listener nearby would hear it. */
    public record PlayedSound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {
    }

    public final class_5819 field_9229;
    private final boolean client;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_5455 registryManager = new class_5455();
    public final List<PlayedSound> sounds = new ArrayList<>();

    protected class_1937(boolean client, long seed) {
        this.client = client;
        this.field_9229 = class_5819.method_43049(seed);
    }

    public boolean method_8608() { return client; }

    public class_5819 method_8409() { return field_9229; }

    /**
     * Fixed here; Minecraft's takes the height range from the dimension.
     */
    public int method_31607() { return -64; }

    public int method_31600() { return 320; }

    public boolean method_31606(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600(); }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /**
     * Flags are ignored here; Minecraft's uses them to choose neighbour and client updates.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (method_31606(pos)) return false;
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        if (!state.method_31709()) blockEntities.remove(pos);
        return true;
    }

    /** Places a block that holds data, such as a chest, with its block entity. */
    public void addBlockEntity(class_2338 pos, class_2680 state, class_2586 blockEntity) {
        method_8652(pos, state, 3);
        blockEntities.put(pos, blockEntity);
    }

    /**
     * The drop flag is ignored here; Minecraft's drops the block's items when it is true.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) return false;
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> getEntities() { return entities; }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (!entity.method_31481() && type.isInstance(entity) && entity.method_5829().intersects(box)
                    && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, entity -> entity != except && predicate.test(entity));
    }

    public class_5455 method_30349() { return registryManager; }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, category, x, y, z, volume, pitch));
    }

    /** One tick of the entities: each one still in the world moves by its velocity. */
    public void tickEntities() {
        entities.removeIf(class_1297::method_31481);
        for (class_1297 entity : List.copyOf(entities)) entity.tick();
    }
}
