// Stand-in for Minecraft's DynamicTexture, not the game's code: a decoded image with no GPU
// copy to free.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    private final NativeImage image;

    public DynamicTexture(NativeImage image) {
        this.image = image;
    }

    public void close() {
    }
}
