// Stand-in for Minecraft's Component, not the game's code: literal text, or a key translated
// from the loaded mod's lang file.
package net.minecraft.network.chat;

import net.minecraftforge.fml.ModLoader;

public class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237119_() {
        return m_237113_("");
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public String getString() {
        return translatable ? ModLoader.translate(text) : text;
    }
}
