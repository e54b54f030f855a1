package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft's ServerCommandSource (host class): a permission level and the feedback it got. */
public class class_2168 {
    private final int permissionLevel;
    public final List<class_2561> feedback = new ArrayList<>();

    public class_2168(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public boolean method_9259(int level) { return permissionLevel >= level; }

    /**
     * Here broadcastToOps is ignored; Minecraft's informs operators.
     */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) { feedback.add(message.get()); }
}
