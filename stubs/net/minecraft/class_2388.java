package net.minecraft;

/** Stand-in for Minecraft's BlockStateParticleEffect (host class). */
public record class_2388(class_2396<class_2388> type, class_2680 state) implements class_2394 {
    @Override
    public class_2396<?> method_10295() { return type; }
}
