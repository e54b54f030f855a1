/*
 * Checks that the mod's resources and compiled code agree. Each entrypoint named in
 * fabric.mod.json loads as its interface. Each mixin in the first mixin config names one target
 * class that declares the method it injects into. Every translation key found in the main sources,
 * plus one key per style, is in en_us.json. Every registered particle type has a description whose
 * textures exist as PNG files.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornevan.config.PhysicsExplosionConfig.ExplosionStyle;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

class JoinsTest {
    @Test
    void everyEntrypointInFabricModJsonImplementsItsInterface() {
        JsonObject mod = TestHost.resource("fabric.mod.json");
        assertEquals("physicsexplosion", mod.get("id").getAsString());
        assertEquals("1.21.1", mod.getAsJsonObject("depends").get("minecraft").getAsString());
        // entrypoint casts the new instance to the interface, so a wrong type fails with an
        // exception before assertNotNull is reached.
        assertNotNull(TestHost.entrypoint("main", ModInitializer.class));
        assertNotNull(TestHost.entrypoint("client", ClientModInitializer.class));
        assertNotNull(TestHost.entrypoint("modmenu", ModMenuApi.class).getModConfigScreenFactory());
    }

    /**
     * In ASM's tree form an annotation's values list alternates attribute name and value, so the
     * loop steps by two. A null annotation list yields an empty result. Each matching value is
     * taken as a list, and all of its elements are added.
     */
    private static List<Object> annotationValues(List<AnnotationNode> annotations, Class<?> type, String name) {
        List<Object> values = new ArrayList<>();
        for (AnnotationNode node : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (!node.desc.equals(Type.getDescriptor(type))) continue;
            for (int i = 0; i < node.values.size(); i += 2) {
                if (node.values.get(i).equals(name)) values.addAll((List<?>) node.values.get(i + 1));
            }
        }
        return values;
    }

    @Test
    void everyMixinExistsAndItsTargetDeclaresTheMethodItInjectsInto() throws Exception {
        JsonObject mod = TestHost.resource("fabric.mod.json");
        // Only the first mixin config listed is read; its mixins and client arrays must hold two
        // entries in total.
        JsonObject config = TestHost.resource(mod.getAsJsonArray("mixins").get(0).getAsString());
        List<JsonElement> mixins = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(mixins::add);
        config.getAsJsonArray("client").forEach(mixins::add);
        assertEquals(2, mixins.size());
        for (JsonElement mixin : mixins) {
            String name = config.get("package").getAsString() + "." + mixin.getAsString();
            ClassNode node = new ClassNode();
            // The class bytes are read as a resource and parsed by ASM, so the mixin class is
            // never loaded.
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
                new ClassReader(in).accept(node, 0);
            }
            // The Mixin target comes from the invisible annotations and Inject names from the
            // visible ones; each target arrives as an ASM Type.
            List<Object> targets = annotationValues(node.invisibleAnnotations, org.spongepowered.asm.mixin.Mixin.class, "value");
            assertEquals(1, targets.size(), name);
            Class<?> target = Class.forName(((Type) targets.get(0)).getClassName());
            int injections = 0;
            for (MethodNode method : node.methods) {
                for (Object injected : annotationValues(method.visibleAnnotations, org.spongepowered.asm.mixin.injection.Inject.class, "method")) {
                    // Matching is by name only, against the target's declared methods, so
                    // parameter types are not compared.
                    assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().equals(injected)), name + " -> " + injected);
                    injections++;
                }
            }
            // Each mixin must hold exactly one injection in total.
            assertEquals(1, injections, name);
        }
    }

    @Test
    void everyTranslationKeyTheCodeUsesIsInEnUs() throws IOException {
        JsonObject lang = TestHost.resource("assets/physicsexplosion/lang/en_us.json");
        // Matches quoted literals that start with command.physicsexplosion. or
        // gui.physicsexplosion. and continue with lowercase letters, underscores and dots.
        Pattern key = Pattern.compile("\"((?:command|gui)\\.physicsexplosion\\.[a-z_.]+)\"");
        List<String> keys = new ArrayList<>();
        // The path is resolved against the working directory, two levels below the folder that
        // holds src/main/java.
        try (Stream<Path> sources = Files.walk(Path.of("../../src/main/java"))) {
            for (Path source : sources.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = key.matcher(Files.readString(source));
                while (m.find()) keys.add(m.group(1));
            }
        }
        // One key per style is added from its enum name, lowercased.
        for (ExplosionStyle style : ExplosionStyle.values()) keys.add("gui.physicsexplosion.style." + style.name().toLowerCase());
        // Literals ending in a dot are not whole keys, so they are dropped before counting.
        keys.removeIf(k -> k.endsWith("."));
        // The distinct count pins the number of keys, so adding or removing one must be reflected
        // here as well as in en_us.json.
        assertEquals(28, keys.stream().distinct().count());
        keys.forEach(k -> assertTrue(lang.has(k), k));
    }

    @Test
    void everyRegisteredParticleTypeHasADescriptionWhoseTexturesExist() {
        TestHost.start();
        for (class_2960 id : class_7923.field_41180.entries().keySet()) {
            // Each particle id needs assets/<namespace>/particles/<path>.json with a non-empty
            // textures array.
            JsonArray textures = TestHost.resource("assets/" + id.namespace() + "/particles/" + id.path() + ".json").getAsJsonArray("textures");
            assertFalse(textures.isEmpty(), id.toString());
            for (JsonElement texture : textures) {
                // Each texture name must hold a colon separating namespace and path; the PNG is
                // then looked up under textures/particle.
                class_2960 tex = new class_2960(texture.getAsString().split(":")[0], texture.getAsString().split(":")[1]);
                assertNotNull(getClass().getClassLoader().getResource("assets/" + tex.namespace() + "/textures/particle/" + tex.path() + ".png"), tex.toString());
            }
        }
    }
}
