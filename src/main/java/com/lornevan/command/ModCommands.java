/*
 * Registers a command tree that reads and changes the shared static settings in
 * PhysicsExplosionConfig while the game runs. Each feature has a subcommand. Given an argument,
 * its handler assigns the matching static field or fields, calls PhysicsExplosionConfig.save() to
 * write the whole config, then sends a translated confirmation. Given no argument, it sends the
 * current value and saves nothing. The fields are public statics, so any code reading them sees a
 * change as soon as the handler assigns it.
 */
package com.lornevan.command;

import com.lornevan.config.PhysicsExplosionConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ModCommands {

    /**
     * Builds the whole tree in one dispatcher.register call. The requires predicate sits on the
     * root node, so a source that fails method_9259(2) can run none of the subcommands, not even
     * the read-only queries.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("physicsexplosion")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("style")
                        .then(class_2170.method_9247("realistic")
                                .executes(context -> {
                                    // The field is assigned before save() because save() copies
                                    // the current statics into the JSON; calling save() first
                                    // would write the old style.
                                    PhysicsExplosionConfig.explosionStyle = PhysicsExplosionConfig.ExplosionStyle.REALISTIC;
                                    PhysicsExplosionConfig.save();
                                    // save() logs an IOException and returns normally, so this
                                    // confirmation and the result of 1 are still sent when the
                                    // file could not be written, while the in-memory change stays.
                                    // Set branches pass true to method_9226 and query branches
                                    // pass false.
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.style_set", "REALISTIC"), true);
                                    // Returning 1 gives Brigadier a result of one for this
                                    // execution.
                                    return 1;
                                }))
                        .then(class_2170.method_9247("cartoon")
                                .executes(context -> {
                                    // Same assign-then-save order as the realistic branch; only
                                    // the enum constant and the argument string differ.
                                    PhysicsExplosionConfig.explosionStyle = PhysicsExplosionConfig.ExplosionStyle.CARTOON;
                                    PhysicsExplosionConfig.save();
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.style_set", "CARTOON"), true);
                                    return 1;
                                }))
                        .then(class_2170.method_9247("vanilla")
                                .executes(context -> {
                                    PhysicsExplosionConfig.explosionStyle = PhysicsExplosionConfig.ExplosionStyle.VANILLA;
                                    PhysicsExplosionConfig.save();
                                    // The argument text matches the constant name, so this message
                                    // agrees with what the query branch prints through name().
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.style_set", "VANILLA"), true);
                                    return 1;
                                })
                        )
                        .executes(context -> {
                            // This executes belongs to the style node itself, so it runs when no
                            // style word follows. The value is read into a local so the supplier
                            // lambda reports the style as it was when the command ran rather than
                            // re-reading the static field.
                            PhysicsExplosionConfig.ExplosionStyle current = PhysicsExplosionConfig.explosionStyle;
                            context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.current_style", current.name()), false);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("conversion")
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    // BoolArgumentType.bool() accepts only true or false, so any
                                    // other word fails parsing before this handler runs and
                                    // enabled is always a real boolean.
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    PhysicsExplosionConfig.blockConversion = enabled;
                                    PhysicsExplosionConfig.save();
                                    // String.valueOf gives the text "true" or "false" as the
                                    // translation argument.
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.conversion_set", String.valueOf(enabled)), true);
                                    return 1;
                                })
                        )
                        .executes(context -> {
                            // Runs when conversion has no argument; it reports the value and does
                            // not call save().
                            boolean current = PhysicsExplosionConfig.blockConversion;
                            context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.current_conversion", String.valueOf(current)), false);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("concussion")
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    // Parsed the same way as the conversion argument, so only true
                                    // or false reach this line.
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    PhysicsExplosionConfig.concussionEffect = enabled;
                                    PhysicsExplosionConfig.save();
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.concussion_set", String.valueOf(enabled)), true);
                                    return 1;
                                })
                        )
                        .executes(context -> {
                            boolean current = PhysicsExplosionConfig.concussionEffect;
                            context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.current_concussion", String.valueOf(current)), false);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("shockwave")
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    // One argument drives three separate flags, so after this
                                    // command all three are equal. A hand-edited config file can
                                    // still load them with different values.
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    PhysicsExplosionConfig.shockwavePushEntities = enabled;
                                    PhysicsExplosionConfig.shockwaveDeflectProjectiles = enabled;
                                    PhysicsExplosionConfig.shockwavePushItems = enabled;
                                    PhysicsExplosionConfig.save();
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.shockwave_set", String.valueOf(enabled)), true);
                                    return 1;
                                })
                        )
                        .executes(context -> {
                            // Only shockwavePushEntities is reported. If the loaded file set the
                            // three shockwave flags differently, the query shows just this one.
                            boolean current = PhysicsExplosionConfig.shockwavePushEntities;
                            context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.current_shockwave", String.valueOf(current)), false);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("debrisdamage")
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    // Assigned before save() for the same reason as in the style
                                    // branches.
                                    PhysicsExplosionConfig.debrisKineticDamage = enabled;
                                    PhysicsExplosionConfig.save();
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.debris_damage_set", String.valueOf(enabled)), true);
                                    return 1;
                                })
                        )
                        .executes(context -> {
                            // Reports debrisKineticDamage without saving.
                            boolean current = PhysicsExplosionConfig.debrisKineticDamage;
                            context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.current_debris_damage", String.valueOf(current)), false);
                            return 1;
                        })
                )
                .then(class_2170.method_9247("fragile")
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    boolean enabled = BoolArgumentType.getBool(context, "enabled");
                                    // Assigned before save() so the written file holds the new
                                    // value.
                                    PhysicsExplosionConfig.fragileBlockShatter = enabled;
                                    PhysicsExplosionConfig.save();
                                    context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.fragile_set", String.valueOf(enabled)), true);
                                    return 1;
                                })
                        )
                        .executes(context -> {
                            // Reports fragileBlockShatter without saving.
                            boolean current = PhysicsExplosionConfig.fragileBlockShatter;
                            context.getSource().method_9226(() -> class_2561.method_43469("command.physicsexplosion.current_fragile", String.valueOf(current)), false);
                            return 1;
                        })
                )
        );
    }
}
