package io.github.valtetor.remotenotifications;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds a 30x30 icon button to the title screen. It is drawn only while SHOULD_SHOW_BUTTON is true,
 * which MainMenuNotificationManager sets.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber
public final class MainMenuImageButton {
    
    // Flag that decides if the visual indicator button should be shown
    public static boolean SHOULD_SHOW_BUTTON = false;
    
    private static final ResourceLocation ICON_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            ModCommon.MODID, "textures/mod_button.png"
    );
    
    // Holds the notifications to display when the button is clicked
    public static List<Notification> notifications = List.of();

    private static Button button;

    private static class ImageButton extends Button {
        private final ResourceLocation imgRes;

        public ImageButton(ResourceLocation imgRes, int x, int y, OnPress onPress) {
            // Using a fixed 30px size for the button part
            super(x, y, 30, 30, Component.m_237119_(), onPress, f_252438_);
            this.imgRes = imgRes;
        }

        @Override
        public void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
            // This only skips drawing. The widget stays added to the screen.
            if (!SHOULD_SHOW_BUTTON) {
                return;
            }

            // Draw hover effect
            if (this.m_274382_()) {
                // Half-transparent white overlay over the 30x30 area.
                gui.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 30, this.m_252907_() + 30, 0x80FFFFFF);
            }

            if (this.imgRes != null) {
                // Render the custom texture.
                // Signature: blit(ResourceLocation, x, y, u, v, width, height, textureWidth, textureHeight)
                gui.m_280163_(this.imgRes, this.m_252754_(), this.m_252907_(), 0, 0, 30, 30, 30, 30);
            }
        }
    }

    private static void attachToMainMenu(Screen screen, ScreenEvent.Init.Post event) {
        // Only attach if it's the main TitleScreen
        if (!(screen instanceof TitleScreen)) return;

        // width - 30 puts the 30px button flush with the right edge. With height 240, y = 108.
        int x = screen.f_96543_ - 30;
        int y = (screen.f_96544_ / 2) - 12;

        // The listener reads the static list at click time, so a fetch that finishes after init
        // still reaches the screen.
        button = new ImageButton(ICON_TEXTURE, x, y, (btn) -> {
            // When clicked, pass the *current list of notifications* (pending)
            Minecraft.m_91087_().m_91152_(
                    new MainMenuNotificationScreen(screen, notifications)
            );
            // Hide button after clicking
            SHOULD_SHOW_BUTTON = false;
            // The new screen already received the list, so resetting it here does not empty what
            // it shows.
            notifications = List.of(); // Clear the list after viewing
        });

        // Add the custom button to the screen
        event.addListener(button);
    }

    /**
     * Runs for every screen init, and each time a new button is created. attachToMainMenu ignores
     * anything but TitleScreen.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        attachToMainMenu(event.getScreen(), event);
    }
}
