/*
 * Shows a settings screen with two buttons: one flips the enabled option, and Done returns to the
 * screen that opened this one. The toggle writes the inverted value straight into
 * ClientConfig.ENABLED, then relabels itself from the value just stored.
 */
package io.github.valtetor.remotenotifications;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClientConfigScreen extends Screen {
    private final Screen parent;
    
    private static final Component TITLE = Component.m_237113_("Remote Notifications");

    public ClientConfigScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // internal on/off toggle

        m_142416_(Button.m_253074_(makeEnabledText(), b -> {
            // Reads the value on every click instead of caching it, so repeated clicks alternate
            // ON, OFF, ON.
            boolean newVal = !ClientConfig.ENABLED.get();
            ClientConfig.ENABLED.set(newVal);
            // Relabel after set, so makeEnabledText sees the new value.
            b.m_93666_(makeEnabledText());
        }).m_252794_(f_96543_ / 2 - 100, f_96544_ / 2 - 10).m_253046_(200, 20).m_253136_());

        // Optional close button
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> m_7379_())
                .m_252794_(f_96543_ / 2 - 100, f_96544_ / 2 + 30)
                .m_253046_(200, 20)
                .m_253136_());
    }

    private Component makeEnabledText() {
        boolean enabled = ClientConfig.ENABLED.get();
        return Component.m_237113_("Enabled: " + (enabled ? "[ON]" : "[OFF]"));
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        m_280273_(gui);
        gui.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, 0xFFFFFF);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Goes back to the parent supplied by the config screen factory; the Done button routes
        // here as well.
        Minecraft.m_91087_().m_91152_(parent);
    }
}
