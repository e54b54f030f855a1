package net.minecraft;

/** Stand-in for Minecraft's SimpleParticleType (host class): a type that is its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }

    @Override
    public class_2396<?> method_10295() { return this; }

    /** This type, as the particle type of the effect. */
    public class_2400 method_29140() { return this; }
}
