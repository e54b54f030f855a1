/*
 * Checks the block rules used by the blast. BlockTransformationManager picks a replacement state
 * by weight, maps single-target blocks, returns null for blocks without a rule and keeps a log's
 * axis. LorneVanCore.isFragileOrFoliage and the two FragileStructureManager checks sort block
 * states by traits such as collision, replaceability, class, name and tag, with stone rejected by
 * each.
 */
package com.lornevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2389;
import net.minecraft.class_2397;
import net.minecraft.class_2465;
import net.minecraft.class_2527;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3749;
import net.minecraft.class_5819;
import net.minecraft.class_8923;
import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void transformationPicksTargetsByWeightAndKeepsThePillarAxis() {
        // One generator is shared by every call below, so each draw depends on those before it.
        class_5819 random = class_5819.method_43049(3L);
        int coarse = 0;
        for (int i = 0; i < 2000; i++) {
            class_2248 picked = BlockTransformationManager.getTransformedState(class_2246.field_10219.method_9564(), random).method_26204();
            if (picked == class_2246.field_10253) coarse++;
            else assertEquals(class_2246.field_28685, picked);
        }
        // About 60% of grass becomes field_10253 and the rest field_28685; over 2000 draws the
        // share must fall between 0.56 and 0.64.
        assertEquals(0.6, coarse / 2000.0, 0.04);
        assertEquals(class_2246.field_10255, BlockTransformationManager.getTransformedState(class_2246.field_10445.method_9564(), random).method_26204());
        // A block with no rule yields null rather than its own state.
        assertNull(BlockTransformationManager.getTransformedState(new class_2248("sponge", 0.6F).method_9564(), random));

        // A log set to the X axis must become field_10519 still on X, so the axis property carries
        // over to the new state.
        class_2680 log = class_2246.field_10431.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.X);
        class_2680 stripped = BlockTransformationManager.getTransformedState(log, random);
        assertEquals(class_2246.field_10519, stripped.method_26204());
        assertEquals(class_2350.class_2351.X, stripped.method_11654(class_2465.field_11459));
    }

    @Test
    void foliageAndFragileBlocksAreToldApart() {
        class_3218 world = new class_3218(1L);
        class_2338 pos = new class_2338(0, 64, 0);
        // field_10124's default state counts, as do the no-collision rail, the replaceable snow
        // layer, class_2397 leaves and a block with tag field_15503.
        assertTrue(LorneVanCore.isFragileOrFoliage(world, pos, class_2246.field_10124.method_9564()));
        assertTrue(LorneVanCore.isFragileOrFoliage(world, pos, new class_2248("rail", 0.7F).noCollision().method_9564()));
        assertTrue(LorneVanCore.isFragileOrFoliage(world, pos, new class_2248("snow_layer", 0.1F).replaceable().method_9564()));
        assertTrue(LorneVanCore.isFragileOrFoliage(world, pos, new class_2397("oak_leaves", 0.2F).method_9564()));
        assertTrue(LorneVanCore.isFragileOrFoliage(world, pos, new class_2248("moss", 0.1F).tags(class_3481.field_15503).method_9564()));
        assertFalse(LorneVanCore.isFragileOrFoliage(world, pos, class_2246.field_10340.method_9564()));

        // Class alone does not decide: a class_8923 counts as glass but not as ice, a class_2389
        // as glass_pane but not iron_bars, and a plain block with tag field_15490 counts.
        assertTrue(FragileStructureManager.isGlassBlock(new class_8923("glass", 0.3F).method_9564()));
        assertFalse(FragileStructureManager.isGlassBlock(new class_8923("ice", 0.5F).method_9564()));
        assertTrue(FragileStructureManager.isGlassBlock(new class_2389("glass_pane", 0.3F).method_9564()));
        assertFalse(FragileStructureManager.isGlassBlock(new class_2389("iron_bars", 5.0F).method_9564()));
        assertTrue(FragileStructureManager.isGlassBlock(new class_2248("quartz", 0.3F).tags(class_3481.field_15490).method_9564()));
        assertFalse(FragileStructureManager.isGlassBlock(class_2246.field_10340.method_9564()));

        // The lantern at strength 3.5 still counts, as do the torch and a block with tag
        // field_21952.
        assertTrue(FragileStructureManager.isFragileDecoration(new class_2527("torch", 0.0F).method_9564()));
        assertTrue(FragileStructureManager.isFragileDecoration(new class_3749("lantern", 3.5F).method_9564()));
        assertTrue(FragileStructureManager.isFragileDecoration(new class_2248("banner", 1.0F).tags(class_3481.field_21952).method_9564()));
        assertFalse(FragileStructureManager.isFragileDecoration(class_2246.field_10340.method_9564()));
    }
}
