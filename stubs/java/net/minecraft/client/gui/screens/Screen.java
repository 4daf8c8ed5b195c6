// Stand-in for Minecraft's Screen, not the game's code: a titled screen with widgets that it
// draws and clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    public Font f_96547_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * Sizes the screen and builds its widgets, as the client does when it shows it.
     */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = Minecraft.m_91087_().font;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    // Public here so that ScreenEvent.Init.Post can add to it
    public <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169413_() {
        widgets.clear();
    }

    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        for (Button widget : List.copyOf(widgets)) {
            widget.m_88315_(gui, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics gui) {
        gui.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    // Closing on ESC; the title screen stays
    public void m_7379_() {
    }

    public void m_7861_() {
    }

    /**
     * A left click: presses the first widget under the mouse.
     */
    public void click(int mouseX, int mouseY) {
        for (Button widget : List.copyOf(widgets)) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.press();
                return;
            }
        }
    }
}
