/*
 * Drives the mod end to end. Each test serves a feed from a local HttpServer, points the client
 * config at it, feeds player commands to Launcher.run, and checks three things: the printed
 * screens, the static state left in MainMenuImageButton, and the TOML file written under the
 * temporary game directory. Setup resets that static state and reloads the mod before every test,
 * because both outlive a single run. Frames are counted by screen print: frames[1] is the screen
 * once launch and its background fetch have settled, and frames[k + 1] is the screen after the
 * k-th command.
 */
package io.github.valtetor.remotenotifications;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.main.Launcher;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays the mod through the stand-in's loader and launcher, with the feed served on 127.0.0.1.
 */
class RemoteNotificationsTest {
    /**
     * The entries cover each filter: e1 is emergent, news carries every optional field, tip and
     * old differ only in modpackVersion, and seen is dismissed by the first test. The assertions
     * expect tip kept and old dropped, so the loaded config must hold version 1.
     */
    private static final String FEED = """
            [{"id": "e1", "title": "Restart tonight", "emergent": true},
             {"id": "news", "title": "News", "message": "Hello", "imageUrl": "BASE/image.png", "url": "https://example.org/news"},
             {"id": "tip", "title": "Tip", "modpackVersion": 1},
             {"id": "old", "title": "Old", "modpackVersion": 2},
             {"id": "seen", "title": "Seen"}]
            """;
    /**
     * The stub GuiGraphics appends a missing-texture note when a blitted texture cannot be found,
     * and the first test checks that note is absent.
     */
    private static final String BUTTON_ICON = "blit remote_notifications:textures/mod_button.png";

    @TempDir
    Path gameDir;
    private HttpServer server;
    private String base;
    private final AtomicInteger feedRequests = new AtomicInteger();

    @BeforeEach
    void start() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back, so no fixed
        // port is needed.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // BASE becomes the live address, so the news image URL points at this server's /image.png.
        serve("/feed", 200, FEED.replace("BASE", base).getBytes(StandardCharsets.UTF_8));
        // A single object where an array is expected, so Gson's parse into Notification[] throws.
        serve("/broken", 200, "{\"id\": \"e1\"}".getBytes(StandardCharsets.UTF_8));
        // The 500 status makes URL.openStream throw, even though the body is a valid feed.
        serve("/error", 500, FEED.getBytes(StandardCharsets.UTF_8));
        // Serves a real PNG, so the news image can be decoded.
        serve("/image.png", 200, getClass().getResourceAsStream("/assets/remote_notifications/textures/mod_button.png").readAllBytes());
        server.start();
        // These statics survive from one test to the next, so they are cleared before the mod
        // loads again.
        MainMenuImageButton.SHOULD_SHOW_BUTTON = false;
        MainMenuImageButton.notifications = List.of();
        ModLoader.load(gameDir);
        // Set after loading, so it replaces whatever endpoint the loaded config holds.
        ClientConfig.NOTIFICATION_ENDPOINT_URL.set(base + "/feed");
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    @Test
    void titleScreenOpensEmergentNowAndPutsTheRestBehindTheButton() throws Exception {
        ClientConfig.addDismissedNotificationId("seen");
        String[] frames = play("click 213 165");

        assertTrue(frames[1].startsWith("MainMenuNotificationScreen"), frames[1]);
        assertTrue(frames[1].contains("\"Restart tonight\"") && frames[1].contains("\"Close\""), frames[1]);
        // The click at 213,165 is expected to close the emergent screen and return to the title
        // screen with the button shown.
        assertTrue(frames[2].startsWith("TitleScreen") && frames[2].contains(BUTTON_ICON), frames[2]);
        assertFalse(frames[2].contains("missing"), frames[2]);
        assertEquals(List.of("news", "tip"), MainMenuImageButton.notifications.stream().map(Notification::getId).toList());
        // e1 is appended after seen, so showing the emergent notification records it as dismissed.
        assertTrue(config().contains("dismissedNotificationIds = [\"seen\", \"e1\"]"), config());
    }

    @Test
    void imageButtonOpensItsNotificationsAndHides() throws Exception {
        ClientConfig.addDismissedNotificationId("e1");
        // With e1 dismissed, nothing opens at launch, and 410,120 is expected to fall on the image
        // button.
        String[] frames = play("click 410 120");

        assertTrue(frames[1].contains(BUTTON_ICON), frames[1]);
        assertTrue(frames[2].startsWith("MainMenuNotificationScreen") && frames[2].contains("\"News\""), frames[2]);
        assertFalse(MainMenuImageButton.SHOULD_SHOW_BUTTON);
        assertEquals(List.of(), MainMenuImageButton.notifications);
    }

    @Test
    void notificationScreenStepsOpensLinksAndMarksEachSeen() throws Exception {
        ClientConfig.addDismissedNotificationId("e1");
        // The commands open the button's screen, press Open link, press Next, then press ESC. That
        // makes frames[3] the news screen again, frames[4] the tip screen and frames[5] the title
        // screen.
        String[] frames = play("click 410 120", "click 213 195", "click 213 220", "esc");

        assertTrue(frames[2].contains("blit minecraft:dynamic/notifications/image_"), frames[2]);
        assertTrue(frames[2].contains("\"Open link\"") && frames[2].contains("\"Next\""), frames[2]);
        // The link line is printed while the next command runs, before that command's screen
        // print, so it ends up in frames[2].
        assertTrue(frames[2].contains("open link: https://example.org/news"), frames[2]);
        assertTrue(frames[4].contains("\"Tip\"") && frames[4].contains("\"Next\""), frames[4]);
        assertTrue(frames[5].startsWith("TitleScreen"), frames[5]);
        assertTrue(config().contains("dismissedNotificationIds = [\"e1\", \"news\", \"tip\"]"), config());
    }

    @Test
    void unreachableOrBrokenFeedShowsNothing() throws Exception {
        // A body that is not an array, an HTTP error status, and a port expected to have no
        // listener must each make the fetch fail.
        for (String endpoint : List.of(base + "/broken", base + "/error", "http://127.0.0.1:1/feed")) {
            ClientConfig.NOTIFICATION_ENDPOINT_URL.set(endpoint);
            // With no commands the reader yields nothing, so only the launch frame is printed.
            String[] frames = play();

            assertTrue(frames[1].startsWith("TitleScreen") && !frames[1].contains(BUTTON_ICON), endpoint + frames[1]);
            assertFalse(MainMenuImageButton.SHOULD_SHOW_BUTTON, endpoint);
        }
    }

    @Test
    void configScreenTurnsNotificationsOffAndReturns() throws Exception {
        ClientConfig.addDismissedNotificationId("e1");
        String[] frames = play("config", "click 213 120", "click 213 160");

        assertTrue(frames[2].startsWith("ClientConfigScreen") && frames[2].contains("\"Enabled: [ON]\""), frames[2]);
        assertTrue(frames[3].contains("\"Enabled: [OFF]\""), frames[3]);
        assertTrue(config().contains("enabled = false"), config());
        assertTrue(frames[4].startsWith("TitleScreen"), frames[4]);
        // Only the fetch at launch is counted, so returning from the config screen must not fetch
        // the feed again.
        assertEquals(1, feedRequests.get());
    }

    private void serve(String path, int status, byte[] body) {
        server.createContext(path, exchange -> {
            if (path.equals("/feed")) {
                feedRequests.incrementAndGet();
            }
            // The positive length sends a fixed-length body, and closing the exchange ends the
            // response.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    // Runs the launcher on the commands; returns what it printed, split at each screen it shows
    private static String[] play(String... commands) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stub launcher and GuiGraphics print straight to System.out, so it is swapped for a
        // buffer here and restored in finally even if the run throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Launcher.run(new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(console);
        }
        // Splitting at each screen print leaves in frames[0] whatever came before the first print.
        // Each later element holds a screen name, its draw calls and any output from the following
        // command.
        return out.toString(StandardCharsets.UTF_8).split("screen: ");
    }

    private String config() throws Exception {
        return Files.readString(gameDir.resolve("config/remote_notifications-client.toml"));
    }
}
