// Stand-in for Forge's ModLoadingContext, not Forge's code: what the mod being loaded
// registers, its config and its extension points.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * All mods share this one instance, unlike Forge, which keeps a context for each mod being
     * loaded.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * Loads or creates config/MODID-TYPE.toml in the game directory.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        String fileName = ModLoader.modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        try {
            spec.load(ModLoader.gameDir.resolve("config").resolve(fileName));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load config " + fileName, e);
        }
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getExtensionPoint(Class<T> point) {
        return Optional.ofNullable(extensionPoints.get(point)).map(extension -> point.cast(extension.get()));
    }
}
