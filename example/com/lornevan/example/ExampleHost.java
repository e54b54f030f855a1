/*
 * Runs the mod end to end outside the game and prints what changed after each stage. It reads the
 * entrypoints from fabric.mod.json, creates them by reflection, and then drives the commands, one
 * scripted explosion, five world ticks, the client particles and ticks, the HUD and the config
 * screen, in that order. modJson must be filled before entrypoint is called. Later stages build on
 * earlier ones: the commands leave the style at cartoon and fragile shatter on before the blast,
 * the blast's recorded particles feed the client stage, and the screen factory from stage 1 builds
 * the screen in stage 6.
 */
package com.lornevan.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lornevan.LorneVanCore;
import com.lornevan.client.concussion.ConcussionClientManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1676;
import net.minecraft.class_1927;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_2527;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2743;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8923;

/**
 * Example host: does what the game and its loader do for the mod, on the stand-ins in stubs/, and
 * prints what the mod's code did at each step. Run from run/, so the config lands in run/config.
 */
public class ExampleHost {
    /**
     * Parsed fabric.mod.json. It is null until main reads it, so entrypoint fails if it is called
     * first.
     */
    private static JsonObject modJson;

    public static void main(String[] args) throws Exception {
        System.out.println("== 1. Loader: entrypoints from fabric.mod.json");
        // getResourceAsStream returns null when fabric.mod.json is not on the classpath, and
        // InputStreamReader then throws NullPointerException.
        try (var reader = new InputStreamReader(ExampleHost.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Path config = Path.of("config/physicsexplosion.json");
        // Deleting the file first makes the Files.exists check below show whether onInitialize
        // itself wrote the defaults, rather than finding a file left from an earlier run.
        Files.deleteIfExists(config);
        // The main initializer runs before the client one, and the print that follows reads the
        // particle and sound registries that this call filled.
        entrypoint("main", ModInitializer.class).onInitialize();
        System.out.println("main: config written with defaults: " + Files.exists(config)
                + "; particle types registered: " + class_7923.field_41180.entries().keySet()
                + "; sounds: " + class_7923.field_41172.entries().keySet());
        entrypoint("client", ClientModInitializer.class).onInitializeClient();
        System.out.println("client: HUD listeners " + HudRenderCallback.EVENT.listenerCount()
                + ", client tick listeners " + ClientTickEvents.END_CLIENT_TICK.listenerCount());
        // The factory is only kept at this point; stage 6 uses it to build the config screen over
        // a parent screen.
        ConfigScreenFactory<?> screenFactory = entrypoint("modmenu", ModMenuApi.class).getModConfigScreenFactory();

        System.out.println("\n== 2. Server: commands");
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // Invoking the event with the DEDICATED environment and a null second argument makes every
        // registered listener add its commands to this dispatcher.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
        // The console source has level 4; the refused call below uses a level-0 source.
        class_2168 console = new class_2168(4);
        for (String command : List.of("physicsexplosion style cartoon", "physicsexplosion conversion", "physicsexplosion fragile false")) {
            dispatcher.execute(command, console);
            // Feedback builds up on the same source, so the last entry is the reply to the command
            // that just ran.
            System.out.println("console> /" + command + "  ->  " + console.feedback.get(console.feedback.size() - 1).getString());
        }
        try {
            // A level-0 source is rejected by Brigadier while the command is parsed, as a
            // CommandSyntaxException, so the catch below prints the refusal.
            dispatcher.execute("physicsexplosion style vanilla", new class_2168(0));
        } catch (CommandSyntaxException e) {
            System.out.println("player without permission> /physicsexplosion style vanilla  ->  refused: " + e.getMessage());
        }
        // Reading the file back shows that the command changes were written to disk, not only held
        // in the static fields.
        JsonObject saved = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        System.out.println("saved file: explosionStyle=" + saved.get("explosionStyle") + ", blockConversion=" + saved.get("blockConversion")
                + ", fragileBlockShatter=" + saved.get("fragileBlockShatter"));
        // Fragile shatter was switched off above, so it is switched back on here for stage 3 to
        // show fragile blocks shattering.
        dispatcher.execute("physicsexplosion fragile true", console);
        System.out.println("console> /physicsexplosion fragile true  ->  " + console.feedback.get(console.feedback.size() - 1).getString());

        System.out.println("\n== 3. Server: an explosion of power 4");
        class_3218 world = new class_3218(42L);
        // Builds a 19 by 19 floor from -9 to 9 on x and z, in three layers at y 61 to 63, just
        // under the blast centre at y 64.
        for (int x = -9; x <= 9; x++) {
            for (int z = -9; z <= 9; z++) {
                world.method_8652(new class_2338(x, 61, z), class_2246.field_10340.method_9564(), 3);
                world.method_8652(new class_2338(x, 62, z), class_2246.field_10566.method_9564(), 3);
                world.method_8652(new class_2338(x, 63, z), class_2246.field_10219.method_9564(), 3);
            }
        }
        world.method_8652(new class_2338(2, 64, -1), class_2246.field_10431.method_9564(), 3);
        world.method_8652(new class_2338(-2, 65, 3), class_2246.field_10431.method_9564(), 3);
        // These four positions are kept in variables so that the shatter report and the
        // block-entity case can look them up after the blast.
        class_2338 glass = new class_2338(4, 64, 0), torch = new class_2338(3, 64, 3), leaves = new class_2338(0, 64, 4), chest = new class_2338(-2, 64, 0);
        world.method_8652(glass, new class_8923("glass", 0.3F).method_9564(), 3);
        world.method_8652(torch, new class_2527("torch", 0.0F).noCollision().method_9564(), 3);
        world.method_8652(leaves, new class_2397("oak_leaves", 0.2F).method_9564(), 3);
        // The chest is the only block in the scene that is placed with a block entity.
        world.addBlockEntity(chest, new class_2248("chest", 2.5F).blockEntity().method_9564(), new class_2586());
        class_3222 player = new class_3222(world, 0.5, 64, 1.5);
        class_1309 mob = new class_1309(world, -1.5, 64, -1.5, 0.6F, 1.95F, 20.0F);
        class_1542 item = new class_1542(world, 1.5, 64, -3.5);
        class_1676 arrow = new class_1676(world, 0.5, 66, 6.5);
        arrow.method_18800(0, 0, -1.2);
        Map<String, class_1297> entities = Map.of("player", player, "mob", mob, "item", item, "arrow", arrow);
        entities.values().forEach(world::method_8649);
        // Snapshot of every non-empty position in the scanned box before anything changes. Later
        // reports look up former states here because those positions may have been emptied since.
        Map<class_2338, class_2680> before = blocks(world);
        Map<String, String> velocities = new TreeMap<>();
        // Velocities are stored as strings when the snapshot is taken, so later changes to the
        // entities do not show up in the "before" values.
        entities.forEach((name, e) -> velocities.put(name, e.method_18798().toString()));

        // The centre is at (0.5, 64, 0.5), right above the middle of the floor, with power 4.
        class_1927 explosion = new class_1927(world, 0.5, 64, 0.5, 4.0F);
        // collectBlocks must run first so that method_8346 holds the affected positions the
        // handler works on; collected records their count before the handler removes any.
        explosion.collectBlocks();
        int collected = explosion.method_8346().size();
        // What ExplosionMixin injects at the head of affectWorld:
        LorneVanCore.handleExplosionDetonate(world, explosion.method_55109(), explosion.method_55107(), explosion.method_8346());
        // This copy is taken after the handler ran, so it holds only what the explosion will break
        // itself. The difference from collected is the number of blocks taken out as debris.
        List<class_2338> left = new ArrayList<>(explosion.method_8346());
        // Second snapshot, taken between the handler and method_8350. Any state that differs from
        // the first snapshot here was changed by the handler, not by the explosion breaking
        // blocks.
        Map<class_2338, class_2680> beforeBreak = blocks(world);
        explosion.method_8350(true);

        // Debris is found by type among all the world's entities once the explosion has finished.
        List<class_1540> debris = world.getEntities().stream().filter(e -> e instanceof class_1540).map(e -> (class_1540) e).toList();
        System.out.println("affected blocks collected: " + collected + "; thrown as debris: " + debris.size() + " "
                + count(debris.stream().map(d -> d.method_6962().method_26204().toString()).toList())
                + ", all tagged: " + debris.stream().allMatch(d -> d.getCommandTags().contains("PhysicsExplosionDebris")));
        // Block names come from the first snapshot, because these positions may already be empty.
        System.out.println("left in the explosion's list: " + left.size() + " " + count(left.stream().map(p -> before.get(p).method_26204().toString()).toList()));
        System.out.println("particles sent: " + count(world.particles.stream().map(p -> name(p.effect())).toList()));
        System.out.println("player heard: " + player.heardSounds + "; was sent: " + player.field_13987.sentPackets.stream()
                .map(p -> "velocity packet " + ((class_2743) p).velocity()).toList());
        entities.forEach((name, e) -> System.out.println("pushed " + name + ": " + velocities.get(name) + " -> " + e.method_18798()));
        for (Map.Entry<String, class_2338> fragile : Map.of("glass", glass, "torch", torch, "leaves", leaves).entrySet()) {
            // A position counts as shattered when method_26215 holds for it, the same test
            // blocks() uses to skip a position.
            System.out.println(fragile.getKey() + " at " + fragile.getValue() + (world.method_8320(fragile.getValue()).method_26215() ? ": shattered" : ": still there"));
        }
        List<String> converted = new ArrayList<>();
        // Each position in the between-step snapshot is compared with its first-snapshot state.
        // Positions the handler emptied are missing from beforeBreak, so they are not counted.
        // Positions with no first-snapshot entry are skipped by the null check.
        beforeBreak.forEach((pos, state) -> {
            class_2680 was = before.get(pos);
            if (was != null && !was.equals(state)) converted.add(was + " -> " + state);
        });
        System.out.println("converted: " + converted.size() + " " + count(converted));

        System.out.println("\n== 4. Server: five world ticks (debris damage)");
        // Health is read before ticking so that the print can show what debris impacts took off.
        float mobHealth = mob.getHealth(), playerHealth = player.getHealth();
        for (int tick = 0; tick < 5; tick++) {
            // In each round entities tick first and END_WORLD_TICK fires afterwards, so the mod's
            // listeners see the entities after they have moved.
            world.tickEntities();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        System.out.println("mob health " + mobHealth + " -> " + mob.getHealth() + "; player health " + playerHealth + " -> " + player.getHealth()
                + "; debris shattered on impact: " + debris.stream().filter(class_1297::method_31481).count()
                + "; impact sounds: " + world.sounds.size());

        System.out.println("\n== 5. Client: particles, concussion, camera, HUD");
        class_310 client = class_310.method_1551();
        class_638 clientWorld = new class_638(42L);
        // The client player stands where the server player stood, at (0.5, 64, 1.5), so that
        // particles replayed at the blast land close to it.
        client.field_1724 = new class_746(clientWorld, 0.5, 64, 1.5);
        List<class_703> particles = new ArrayList<>();
        List<String> vanilla = new ArrayList<>();
        class_5819 random = class_5819.method_43049(1L);
        for (class_3218.SentParticles sent : world.particles) {
            // Effects whose type has no factory in the Fabric registry are not spawned here, only
            // counted as left to the game.
            if (ParticleFactoryRegistry.getInstance().getFactory(sent.effect().method_10295()) == null) {
                vanilla.add(name(sent.effect()));
                continue;
            }
            // A sent count of 0 still spawns one particle, and Math.max(1, count) keeps that case
            // from being skipped.
            for (int i = 0; i < Math.max(1, sent.count()); i++) particles.add(spawn(sent, clientWorld, random));
        }
        System.out.println("made by the mod's factories: " + count(particles.stream().map(p -> p.getClass().getSimpleName()).toList())
                + "; left to the game: " + vanilla.size());
        System.out.println("concussion intensity after the blast: " + ConcussionClientManager.getIntensity()
                + "; heard: " + clientWorld.sounds.stream().map(s -> s.sound().toString()).distinct().toList());
        for (int tick = 0; tick < 4; tick++) {
            // Each of the four rounds ticks every particle first and then fires the client tick
            // event.
            particles.forEach(class_703::method_3070);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        // getCameraShake writes pitch, yaw and roll into indices 0, 1 and 2 of this array instead
        // of returning them.
        float[] angles = new float[3];
        // What GameRendererMixin asks for before the view is tilted:
        ConcussionClientManager.getCameraShake(1.0F, angles);
        System.out.printf("after 4 ticks: %d particles alive, concussion intensity %.3f, camera shake pitch %.3f yaw %.3f roll %.3f%n",
                particles.stream().filter(class_703::isAlive).count(), ConcussionClientManager.getIntensity(), angles[0], angles[1], angles[2]);
        // A 427 by 240 picture filled with one background colour, which the HUD callback draws
        // over.
        BufferedImage hud = picture(0xFF7FA7D9);
        // The tick-delta function returns 1.0 whatever argument it is given.
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(hud), ignoreFreeze -> 1.0F);
        save(hud, "hud.png");

        System.out.println("\n== 6. Client: the config screen from ModMenu");
        // An anonymous subclass gives the config screen a concrete parent whose title "Mods"
        // should show again after Done is pressed.
        class_437 parent = new class_437(class_2561.method_43470("Mods")) { };
        client.method_1507(screenFactory.create(parent));
        class_437 screen = client.currentScreen;
        BufferedImage picture = picture(0xFF3B2E22);
        screen.method_25394(new class_332(picture), 0, 0, 1.0F);
        save(picture, "config.png");
        // Every child is cast to class_339 to read its label, so a child of any other type would
        // throw here.
        System.out.println("screen \"" + screen.getTitle().getString() + "\": " + screen.children().stream()
                .map(w -> ((class_339) w).getMessage().getString()).collect(Collectors.joining(" | ")));
        // Presses each of the first two children once, then reads the saved file again to show
        // what the presses wrote.
        for (int i : new int[] {0, 1}) {
            class_339 toggle = (class_339) screen.children().get(i);
            toggle.onPress();
            System.out.println("pressed -> " + toggle.getMessage().getString());
        }
        saved = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        System.out.println("saved file: explosionStyle=" + saved.get("explosionStyle") + ", blockConversion=" + saved.get("blockConversion"));
        ((class_339) screen.children().get(screen.children().size() - 1)).onPress();
        System.out.println("pressed Done -> screen shown: \"" + client.currentScreen.getTitle().getString() + "\"");
    }

    /**
     * Takes the first class name listed under entrypoints.kind, loads that class by name and calls
     * its no-argument constructor. A missing kind, an empty array or a class without such a
     * constructor throws. type.cast throws ClassCastException if the instance is not of the
     * requested type.
     */
    private static <T> T entrypoint(String kind, Class<T> type) throws ReflectiveOperationException {
        String name = modJson.getAsJsonObject("entrypoints").getAsJsonArray(kind).get(0).getAsString();
        System.out.println("entrypoint " + kind + ": " + name);
        return type.cast(Class.forName(name).getDeclaredConstructor().newInstance());
    }

    /**
     * Scans x and z from -9 to 9 and y from 60 to 70, which is 19 × 11 × 19 = 3971 positions. It
     * keeps only those that method_26215 does not mark, which covers the floor layers and
     * everything placed above them.
     */
    private static Map<class_2338, class_2680> blocks(class_3218 world) {
        Map<class_2338, class_2680> blocks = new HashMap<>();
        for (int x = -9; x <= 9; x++) for (int y = 60; y <= 70; y++) for (int z = -9; z <= 9; z++) {
            class_2338 pos = new class_2338(x, y, z);
            if (!world.method_8320(pos).method_26215()) blocks.put(pos, world.method_8320(pos));
        }
        return blocks;
    }

    /**
     * Tallies each distinct string in a TreeMap so that the printed map is sorted; for example [b,
     * a, b] gives {a=1, b=2}.
     */
    private static Map<String, Long> count(List<String> names) {
        return names.stream().collect(Collectors.groupingBy(n -> n, TreeMap::new, Collectors.counting()));
    }

    /**
     * Compares the effect's type by identity, first against the registry's entries and then
     * against the public static fields of class_2398 (giving "minecraft:" plus the field name). If
     * neither matches, it falls back to the effect's toString.
     */
    private static String name(class_2394 effect) {
        for (var entry : class_7923.field_41180.entries().entrySet()) {
            if (entry.getValue() == effect.method_10295()) return entry.getKey().toString();
        }
        for (var field : class_2398.class.getFields()) {
            try {
                // field.get(null) reads a static field; a failure to access it is rethrown
                // unchecked as IllegalStateException.
                if (field.get(null) == effect.method_10295()) return "minecraft:" + field.getName();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return effect.toString();
    }

    /** As the client does with a particle packet: a count of 0 is one particle with that velocity, more are spread out. */
    @SuppressWarnings("unchecked")
    private static <T extends class_2394> class_703 spawn(class_3218.SentParticles sent, class_638 world, class_5819 random) {
        // The unchecked casts bind the factory's type parameter to the effect's own type, so the
        // effect can be passed back to the factory.
        var factory = ParticleFactoryRegistry.getInstance().getFactory((class_2396<T>) sent.effect().method_10295());
        if (sent.count() == 0) {
            // For a count of 0, dx, dy and dz act as a direction multiplied by speed to give the
            // velocity; for example dx 0.5 with speed 2 gives an x velocity of 1.0.
            return factory.method_3090((T) sent.effect(), world, sent.x(), sent.y(), sent.z(),
                    sent.dx() * sent.speed(), sent.dy() * sent.speed(), sent.dz() * sent.speed());
        }
        // Otherwise dx, dy and dz are the spread. Each coordinate moves by (r − 0.5) × spread for
        // a fresh random value r, and each velocity component is (r − 0.5) × speed. With r at 0.75
        // and dx at 4, x moves by 1.
        return factory.method_3090((T) sent.effect(), world, sent.x() + (random.method_43058() - 0.5) * sent.dx(),
                sent.y() + (random.method_43058() - 0.5) * sent.dy(), sent.z() + (random.method_43058() - 0.5) * sent.dz(),
                (random.method_43058() - 0.5) * sent.speed(), (random.method_43058() - 0.5) * sent.speed(), (random.method_43058() - 0.5) * sent.speed());
    }

    private static BufferedImage picture(int background) {
        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        // Fills the whole 427 by 240 area, so no pixel keeps the image's initial transparent
        // value.
        context.method_25294(0, 0, 427, 240, background);
        return image;
    }

    private static void save(BufferedImage image, String name) throws Exception {
        // The path is relative, so the file lands under the working directory. mkdirs creates
        // screenshots/ when it is missing, and its return value is not checked.
        File file = new File("screenshots/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("saved run/screenshots/" + name);
    }
}
