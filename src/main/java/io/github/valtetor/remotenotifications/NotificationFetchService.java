package io.github.valtetor.remotenotifications;

import com.google.gson.Gson;
import com.mojang.logging.LogUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;

/**
 * Downloads the notifications list from the endpoint in the client config
 * and keeps the ones this player should still see.
 */
public class NotificationFetchService {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new Gson();

    /**
     * Runs on a background thread. Returns empty when the feed can't be read.
     */
    public static Optional<List<Notification>> fetchNotifications() {
        String endpoint = ClientConfig.getNotificationEndpointUrl();
        try (Reader reader = new InputStreamReader(new URL(endpoint).openStream(), StandardCharsets.UTF_8)) {
            // An empty body gives null, and a JSON object instead of an array throws; either way
            // the catch below returns empty.
            Notification[] fetched = GSON.fromJson(reader, Notification[].class);
            int modpackVersion = ClientConfig.getModpackVersion();
            return Optional.of(Arrays.stream(fetched)
                    .filter(n -> !ClientConfig.isDismissed(n.getId()))
                    .filter(n -> n.getModpackVersion() == null || n.getModpackVersion() == modpackVersion)
                    .toList());
        } catch (Exception e) {
            // HTTP errors such as 500 reach here too, since openStream throws IOException for
            // them.
            LOGGER.error("ModpackNotifications: could not fetch notifications from {}", endpoint, e);
            return Optional.empty();
        }
    }
}
