/*
 * Builds a two-column options screen in which every cycling button writes one static field of
 * PhysicsExplosionConfig and calls save() on each change, so the stored config follows every
 * click. method_25426 lays out six rows per column from the screen width. method_25394 draws the
 * background, the title and the widgets. The bottom button and method_25419 both save once more
 * and then switch back to the screen passed to the constructor. Each button reads its config value
 * only when it is built, so a value changed elsewhere while the screen is open does not show until
 * method_25426 runs again.
 */
package com.lornevan.client.gui;

import com.lornevan.config.PhysicsExplosionConfig;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

/**
 * Config screen with toggles and options for:
 * - Explosion style, block conversion, shockwave, debris, fragile blocks
 * - Concussion effect
 * - Custom smoke particles
 * Every change is saved immediately.
 */
public class PhysicsExplosionConfigScreen extends class_437 {

    /**
     * Screen switched back to by both exits; it is stored as given, with no null check here.
     */
    private final class_437 lastScreen;

    public PhysicsExplosionConfigScreen(class_437 lastScreen) {
        super(class_2561.method_43471("gui.physicsexplosion.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void method_25426() {
        // Worked layout for a width of 854: centerX is 427, the left column starts at x 272 and
        // the right at 432, each 150 wide, leaving a 10-pixel gap (272 + 150 = 422). Rows sit 24
        // apart from y 32, so the sixth row is at y 152.
        int centerX = this.field_22789 / 2;
        int leftX = centerX - 155;
        int rightX = centerX + 5;
        int buttonW = 150;
        int buttonH = 20;
        int startY = 32;
        int spacing = 24;

        // Column 1 – Physics & debris
        this.method_37063(class_5676.method_32606((PhysicsExplosionConfig.ExplosionStyle v) -> class_2561.method_43471("gui.physicsexplosion.style." + v.name().toLowerCase()))
                .method_32624(PhysicsExplosionConfig.ExplosionStyle.values())
                .method_32619(PhysicsExplosionConfig.explosionStyle)
                .method_32617(leftX, startY, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.style"), (btn, val) -> {
                    // The callback receives the newly selected enum constant. Each label comes
                    // from the lower-cased constant name appended to the translation key, so
                    // renaming a constant also needs a matching translation entry.
                    PhysicsExplosionConfig.explosionStyle = val;
                    PhysicsExplosionConfig.save();
                }));

        // Each boolean toggle below follows one pattern: the builder starts from the field's
        // current value, and the callback assigns the new value and then saves. Adding an option
        // means a new field, a new key and the next free row.
        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.blockConversion)
                .method_32617(leftX, startY + spacing, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.block_conversion"), (btn, val) -> {
                    PhysicsExplosionConfig.blockConversion = val;
                    PhysicsExplosionConfig.save();
                }));

        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.shockwavePushEntities)
                .method_32617(leftX, startY + spacing * 2, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.shockwave"), (btn, val) -> {
                    PhysicsExplosionConfig.shockwavePushEntities = val;
                    PhysicsExplosionConfig.save();
                }));

        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.debrisKineticDamage)
                .method_32617(leftX, startY + spacing * 3, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.debris_damage"), (btn, val) -> {
                    PhysicsExplosionConfig.debrisKineticDamage = val;
                    PhysicsExplosionConfig.save();
                }));

        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.fragileBlockShatter)
                .method_32617(leftX, startY + spacing * 4, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.fragile_shatter"), (btn, val) -> {
                    PhysicsExplosionConfig.fragileBlockShatter = val;
                    PhysicsExplosionConfig.save();
                }));

        // The sixth row (startY + spacing * 5) is the last slot in each column. A seventh row, at
        // spacing * 6 = 176, would reach y 196 and overlap the bottom button, which starts at
        // spacing * 6 + 6.
        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.concussionEffect)
                .method_32617(leftX, startY + spacing * 5, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.concussion"), (btn, val) -> {
                    PhysicsExplosionConfig.concussionEffect = val;
                    PhysicsExplosionConfig.save();
                }));

        // Column 2 – Fragility, breaking, VFX
        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.customSmokeParticles)
                .method_32617(rightX, startY, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.custom_vfx"), (btn, val) -> {
                    PhysicsExplosionConfig.customSmokeParticles = val;
                    PhysicsExplosionConfig.save();
                }));

        // Right-column rows reuse the same y offsets as the left column, so each pair of toggles
        // lines up horizontally.
        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.excludePlantsAndFoliage)
                .method_32617(rightX, startY + spacing, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.exclude_foliage"), (btn, val) -> {
                    PhysicsExplosionConfig.excludePlantsAndFoliage = val;
                    PhysicsExplosionConfig.save();
                }));

        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.shockwaveDeflectProjectiles)
                .method_32617(rightX, startY + spacing * 2, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.deflect_projectiles"), (btn, val) -> {
                    PhysicsExplosionConfig.shockwaveDeflectProjectiles = val;
                    PhysicsExplosionConfig.save();
                }));

        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.shatterGlass)
                .method_32617(rightX, startY + spacing * 3, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.shatter_glass"), (btn, val) -> {
                    PhysicsExplosionConfig.shatterGlass = val;
                    PhysicsExplosionConfig.save();
                }));

        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.shatterTorchesAndLanterns)
                .method_32617(rightX, startY + spacing * 4, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.shatter_torches"), (btn, val) -> {
                    PhysicsExplosionConfig.shatterTorchesAndLanterns = val;
                    PhysicsExplosionConfig.save();
                }));

        this.method_37063(class_5676.method_32613(PhysicsExplosionConfig.excludeContainers)
                .method_32617(rightX, startY + spacing * 5, buttonW, buttonH, class_2561.method_43471("gui.physicsexplosion.exclude_containers"), (btn, val) -> {
                    PhysicsExplosionConfig.excludeContainers = val;
                    PhysicsExplosionConfig.save();
                }));

        // This button saves again even though every toggle has already saved, so leaving through
        // it ends with a save. With the default numbers it sits at y 182 (32 + 144 + 6), 200 wide
        // and centred on centerX. If field_22787 is null the save still happens, but no screen
        // switch follows.
        this.method_37063(class_4185.method_46430(class_5244.field_24334, (btn) -> {
            PhysicsExplosionConfig.save();
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.lastScreen);
            }
        }).method_46434(centerX - 100, startY + spacing * 6 + 6, 200, buttonH).method_46431());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, so the title (centred, y 16, white) and the widgets drawn
        // by super appear over it.
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25419() {
        // This exit saves and switches back to lastScreen just as the bottom button does, so both
        // ways out end in the same state.
        PhysicsExplosionConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.lastScreen);
        }
    }
}
