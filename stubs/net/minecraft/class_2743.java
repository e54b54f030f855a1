package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (host class): an entity's new velocity. */
public record class_2743(UUID entity, class_243 velocity) implements class_2596 {
    public class_2743(class_1297 entity) {
        this(entity.method_5667(), entity.method_18798());
    }
}
