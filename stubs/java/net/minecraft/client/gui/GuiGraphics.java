// Stand-in for Minecraft's GuiGraphics, not the game's code: with no window to draw on, it
// prints each draw call.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        out.printf("  fill %d,%d to %d,%d #%08X%n", x1, y1, x2, y2, argb);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // The game draws here, while this stub records the blit as text and flags any texture its
        // TextureManager lacks.
        String missing = Minecraft.m_91087_().m_91097_().exists(texture) ? "" : " (missing texture)";
        out.printf("  blit %s at %d,%d %dx%d%s%n", texture, x, y, width, height, missing);
    }

    public void m_280056_(Font font, String text, int x, int y, int rgb, boolean shadow) {
        out.printf("  text \"%s\" at %d,%d #%06X%n", text, x, y, rgb);
    }

    public void m_280649_(Font font, FormattedCharSequence text, int x, int y, int rgb, boolean shadow) {
        m_280056_(font, text.text(), x, y, rgb, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int rgb) {
        out.printf("  text \"%s\" centred at %d,%d #%06X%n", text.getString(), centerX, y, rgb);
    }
}
