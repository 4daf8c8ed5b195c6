package io.github.valtetor.remotenotifications;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Fetches notifications ONLY when the TitleScreen (Main Menu) is opened,
 * and handles the two display modes (emergent popup or BUTTON indicator).
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MainMenuNotificationManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Fires for every screen opening. Only TitleScreen starts a fetch, so every return to the main
     * menu fetches again.
     */
    @SubscribeEvent
    public static void onTitleScreenOpen(ScreenEvent.Opening event) {
        // We only care if the player is navigating to the Title Screen (main menu)
        Screen newScreen = event.getScreen();
        if (!(newScreen instanceof TitleScreen)) {
            return;
        }

        // Now that we are on the Title Screen, check if we should fetch notifications
        if (!ClientConfig.isEnabled()) {
            LOGGER.warn("ModpackNotifications: notifications disabled in config");
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        // Fetch notifications in background thread
        CompletableFuture<Optional<List<Notification>>> future =
                CompletableFuture.supplyAsync(NotificationFetchService::fetchNotifications);

        // Passing mc as the executor runs this step on the client thread, where screens and the
        // button's static state are changed.
        future.thenAcceptAsync(fetched -> {
            if (fetched.isPresent()) {
                List<Notification> notifications = fetched.get();
                if (!notifications.isEmpty()) {
                    // Ensure the screen is still the TitleScreen when the thread finishes
                    if (mc.f_91080_ instanceof TitleScreen) {

                        // Emergent notifications open at once. The rest wait behind the button and
                        // replace any list still pending there.
                        List<Notification> emergent = notifications.stream().filter(n -> n.isEmergent()).toList();
                        List<Notification> other = notifications.stream().filter(n -> !n.isEmergent()).toList();

                        if (!other.isEmpty()) {
                            MainMenuImageButton.SHOULD_SHOW_BUTTON = true;
                            MainMenuImageButton.notifications = other;
                        }

                        // Emergent notifications open the notification screen immediately
                        if (!emergent.isEmpty()) {
                            // newScreen is the title screen that triggered the fetch. It becomes
                            // the screen returned to on close.
                            Minecraft.m_91087_().m_91152_(new MainMenuNotificationScreen(newScreen, emergent));
                        }
                    }
                }
            }
        }, mc);
    }

    /**
     * Handles marking a notification as seen/dismissed in the config.
     */
    public static void markNotificationAsSeen(Notification notification) {
        // Stores the ID in the client config. An ID that is already stored is not added again.
        ClientConfig.addDismissedNotificationId(notification.getId());
    }
}
