package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's PlayerEntity (host class): keeps the sounds played to this player alone. */
public class class_1657 extends class_1309 {
    public final List<class_3414> heardSounds = new ArrayList<>();

    public class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z, 0.6F, 1.8F, 20.0F);
    }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        heardSounds.add(sound);
    }
}
