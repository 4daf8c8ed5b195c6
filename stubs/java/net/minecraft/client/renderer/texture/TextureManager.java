// Stand-in for Minecraft's TextureManager, not the game's code: it keeps the registered
// textures by name.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        // No counter suffix here, unlike the game's dynamic/name_1.
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath("minecraft", "dynamic/" + name);
        textures.put(location, texture);
        return location;
    }

    /**
     * Whether the texture was registered or ships in a mod's assets.
     */
    public boolean exists(ResourceLocation location) {
        return textures.containsKey(location)
                || getClass().getResource("/assets/" + location.namespace() + "/" + location.path()) != null;
    }
}
