package io.github.valtetor.remotenotifications;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * A custom screen for displaying notifications, supporting next/close,
 * and an optional URL button.
 * This screen relies on a single shared 'previousScreen' to get back to the TitleScreen.
 */
public class MainMenuNotificationScreen extends Screen {

    /**
     * The image is drawn at 200x100. The box grows by 110 for it, which is 100 of image plus a
     * 10px gap.
     */
    private static final int IMAGE_WIDTH = 200;
    private static final int IMAGE_HEIGHT = 100;

    // Screen to return to when the notifications are closed
    private final Screen previousScreen;
    
    // List is managed internally.
    private final List<Notification> notifications; 
    /**
     * Index of the notification shown. It equals notifications.size() once all have been passed.
     */
    private int currentIndex = 0;
    private DynamicTexture imageTexture = null;
    private ResourceLocation imageLocation = null;
    private Button nextButton;
    private Button urlButton; // Optional button for URL

    /**
     * @param previousScreen The screen to return to (i.e., the TitleScreen).
     * @param notifications The list of notifications to display.
     */
    public MainMenuNotificationScreen(Screen previousScreen, List<Notification> notifications) {
        super(Component.m_237113_("Notification"));
        // Ensure previousScreen is set. Fallback to current screen if null.
        this.previousScreen = previousScreen != null ? previousScreen : Minecraft.m_91087_().f_91080_;
        // Use a mutable copy of the list for internal modification.
        this.notifications = new ArrayList<>(notifications); 
        
        if (!this.notifications.isEmpty()) {
            // Start the download here so the image may be ready by the first frame.
            loadImageForCurrentNotification();
        }
    }

    private void loadImageForCurrentNotification() {
        if (currentIndex >= notifications.size()) return;
        Notification current = notifications.get(currentIndex);
        if (current.hasImageUrl()) {
            loadImageAsync(current.getImageUrl());
        } else {
            imageLocation = null;
        }
    }

    /**
     * Download and decode happen on a pool thread. Any exception is dropped, so the frame keeps
     * showing "Loading image...".
     */
    private void loadImageAsync(String imageUrl) {
        CompletableFuture.runAsync(() -> {
            try {
                URL url = new URL(imageUrl);
                byte[] imageBytes = downloadImage(url);
                // A missing or empty body gives no texture, and the loading text stays.
                if (imageBytes == null || imageBytes.length == 0) return;

                NativeImage nativeImage = NativeImage.m_85058_(new ByteArrayInputStream(imageBytes));
                DynamicTexture texture = new DynamicTexture(nativeImage);

                // Swapping the texture happens on the client thread. A texture already held is
                // closed before it is replaced.
                Minecraft.m_91087_().execute(() -> {
                    if (imageTexture != null) {
                        imageTexture.close();
                    }
                    imageTexture = texture;
                    // nanoTime keeps each registered texture location unique
                    imageLocation = Minecraft.m_91087_().m_91097_().m_118490_(
                            "notifications/image_" + System.nanoTime(),
                            texture
                    );
                });
            } catch (Exception ignored) {}
        });
    }

    /**
     * Reads the whole response into memory in 8192-byte chunks.
     */
    private byte[] downloadImage(URL url) throws Exception {
        try (InputStream stream = url.openStream()) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    @Override
    protected void m_7856_() {
        int width = this.f_96543_;
        int height = this.f_96544_;
        // Box is 120 tall, or 230 with an image. With height 480 and an image: boxY = 125 and btnY
        // = 125 + 230 - 25 = 330.
        int boxHeight = 120 + (currentHasImage() ? 110 : 0);
        int boxY = (height - boxHeight) / 2;
        int btnY = boxY + boxHeight - 25;

        // Single button handles Next and Close/Dismiss
        nextButton = Button.m_253074_(
                (currentIndex + 1 >= notifications.size()) ? Component.m_237115_("remote_notifications.close") : Component.m_237115_("remote_notifications.next"),
                btn -> {
                    // Mark the CURRENT notification as seen/dismissed
                    if (currentIndex < notifications.size()) {
                        markNotificationAsSeen(notifications.get(currentIndex));
                    }

                    // Advance only after marking, so the ID recorded is the one that was on
                    // screen.
                    currentIndex++;
                    
                    if (currentIndex >= notifications.size()) {
                        // END OF LIST REACHED: Close the screen
                        this.m_7379_(); 
                    } else {
                        // Continue to next notification
                        // Clear old image texture before loading new
                        if (imageTexture != null) {
                             imageTexture.close();
                             imageTexture = null;
                             imageLocation = null;
                        }
                        loadImageForCurrentNotification(); 
                    }
                    
                    // Cleanup and reposition components after state change
                    this.m_169413_(); // Clear all widgets
                    this.urlButton = null; // Reset URL button as action might change
                    // The load started above assigns these later through execute(), so clearing
                    // them now does not drop the new image.
                    this.imageTexture = null;
                    this.imageLocation = null;
                    this.m_7856_(); // Reinitialize for the next notification
                }
        ).m_252987_(width / 2 - 75, btnY, 150, 20).m_253136_(); // Centered near bottom

        // Optional URL button
        if (currentHasUrlAction()) {
            // Sits 25px above the Next/Close button.
            urlButton = Button.m_253074_(
                    Component.m_237115_("remote_notifications.open_link"),
                    btn -> handleUrlClick()
            ).m_252987_(width / 2 - 75, btnY - 25, 150, 20).m_253136_();
        }

        m_142416_(nextButton);
        if (urlButton != null) m_142416_(urlButton);
    }

    private boolean currentHasImage() {
        if (currentIndex >= notifications.size()) return false;
        return notifications.get(currentIndex).hasImageUrl();
    }

    private boolean currentHasUrlAction() {
        if (currentIndex >= notifications.size()) return false;
        return notifications.get(currentIndex).hasUrlAction();
    }

    private Notification currentNotification() {
        if (currentIndex >= notifications.size()) return null;
        return notifications.get(currentIndex);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(guiGraphics);

        int width = this.f_96543_;
        int height = this.f_96544_;
        // Must match the layout in m_7856_ so drawn content and buttons line up.
        int boxHeight = 120 + (currentHasImage() ? 110 : 0);
        int boxY = (height - boxHeight) / 2;
        // Text starts at width / 2 - 90, giving a 180px column that matches the wrap width used
        // below.
        int textX = width / 2 - 90;

        // Draw notification box area (simplified)
        int y = boxY + 10;

        // Image
        if (currentHasImage()) {
            int imgY = y;
            int imgX = width / 2 - 100;
            // Draw a simple gray border for the image frame
            guiGraphics.m_280509_(imgX - 1, imgY - 1, imgX + IMAGE_WIDTH + 1, imgY + IMAGE_HEIGHT + 1, 0xFF808080);
            if (imageLocation != null) {
                guiGraphics.m_280163_(imageLocation, imgX, imgY, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
            } else {
                // Shown while the download runs, and for good if it fails.
                guiGraphics.m_280056_(this.f_96547_, "Loading image...", textX, imgY + 50, 0xAAAAAA, false);
            }
            y += IMAGE_HEIGHT + 10;
        }

        // Title
        Notification current = currentNotification();
        if (current != null && current.hasTitle()) {
            List<FormattedCharSequence> titleLines =
                    this.f_96547_.m_92923_(Component.m_237113_(current.getTitle()), 180);
            for (FormattedCharSequence line : titleLines) {
                guiGraphics.m_280649_(this.f_96547_, line, textX, y, 0xFFFFFF, false);
                // Move down one font line height per wrapped line.
                y += this.f_96547_.f_92713_;
            }
            // 2px gap between title and message.
            y += 2;
        }

        // Message
        if (current != null && current.hasMessage()) {
            List<FormattedCharSequence> msgLines =
                    this.f_96547_.m_92923_(Component.m_237113_(current.getMessage()), 180);
            for (FormattedCharSequence line : msgLines) {
                guiGraphics.m_280649_(this.f_96547_, line, textX, y, 0xAAAAAA, false);
                y += this.f_96547_.f_92713_;
            }
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Also reached from the Next handler after the last item. currentIndex then equals size, so
     * nothing is marked twice.
     */
    @Override
    public void m_7379_() {
        // Ensure any remaining notification is marked as seen if the user hits ESC/Close out of order
        if (imageTexture != null) {
            imageTexture.close();
            imageTexture = null;
        }
        
        // Mark the notification that was being viewed as seen.
        if (currentIndex < notifications.size()) {
            markNotificationAsSeen(notifications.get(currentIndex));
        }
        
        // Return to the previous screen
        Minecraft.m_91087_().m_91152_(previousScreen);
    }
    
    /**
     * Delegates the marking logic to the static manager method.
     */
    private void markNotificationAsSeen(Notification notification) {
        // Null is ignored, so callers can pass currentNotification() as is.
        if (notification == null) return;
        
        // Delegate to the static method in the manager
        MainMenuNotificationManager.markNotificationAsSeen(notification);
    }

    private void handleUrlClick() {
        Notification current = currentNotification();
        if (current == null || !current.hasUrlAction()) return;

        try {
            // Opening the link runs off the client thread, and any failure is ignored.
            CompletableFuture.runAsync(() -> {
                try {
                    Util.m_137581_().m_137646_(current.getUrl());
                } catch (Exception ignored) {}
            });
        } catch (Exception ignored) {}
    }
}
