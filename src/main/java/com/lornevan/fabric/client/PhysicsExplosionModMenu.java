package com.lornevan.fabric.client;

import com.lornevan.client.gui.PhysicsExplosionConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * ModMenu entrypoint: offers the config screen, opened over the screen it is called from.
 */
public class PhysicsExplosionModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Constructor reference: the screen ModMenu is called from becomes the parent that the
        // config screen returns to.
        return PhysicsExplosionConfigScreen::new;
    }
}
