/*
 * Registers ClientConfig.SPEC with Forge as the CLIENT config, and supplies ClientConfigScreen as
 * the mod's config screen, passing the current screen in as its parent.
 */
package io.github.valtetor.remotenotifications;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ModCommon.MODID)
public class ModCommon {
    /**
     * Also used as the namespace for the main-menu icon texture.
     */
    public static final String MODID = "remote_notifications";

    /**
     * Common entrypoint for Forge.
     */
    public ModCommon() {
        ModLoadingContext context = ModLoadingContext.get();
        context.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ClientConfigScreen(parent)));
    }
}
