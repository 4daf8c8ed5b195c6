/*
 * Defines the mod's client config with one shared builder: a config_v1 section for user options
 * (modpack version, an on/off switch, the notification endpoint URL) and a dismissed section
 * holding notification IDs that the mod records itself. The static block must push and pop each
 * section before build(), so that SPEC covers every value. The static helpers read live values,
 * and addDismissedNotificationId writes a whole new list back through set.
 */
package io.github.valtetor.remotenotifications;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {

    /**
     * Used only during static initialization; each define call registers its value in whichever
     * section was pushed last.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    /* --------------------------
     * Configurable options
     * -------------------------- */

    public static final ForgeConfigSpec.IntValue MODPACK_VERSION;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.ConfigValue<String> NOTIFICATION_ENDPOINT_URL;

    /* --------------------------
     * Internal persistent state
     * -------------------------- */

    // This list is managed automatically by the mod.
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DISMISSED_NOTIFICATION_IDS;

    static {
        // ========== Main config ==========
        BUILDER.push("config_v1");

        // Bounded to 0..Integer.MAX_VALUE with a default of 1, so a negative number in the file
        // falls outside the allowed range.
        MODPACK_VERSION = BUILDER
                .comment("Current modpack version number (integer).",
                        "Changing this value can be used to show notifications to users with matching modpack version.")
                .defineInRange("modpackVersion", 1, 0, Integer.MAX_VALUE);

        ENABLED = BUILDER
                .comment("Whether the notification system is enabled on the client.")
                .define("enabled", true);

        NOTIFICATION_ENDPOINT_URL = BUILDER
                .comment(
                        "URL to the raw JSON file that contains the notifications list.",
                        "Must be HTTPS and return valid JSON (array of notification objects).",
                        "Example: https://pastebin.com/raw/zD3UB94M, open to see json example."
                )
                .define("notificationEndpointUrl", "https://pastebin.com/raw/zD3UB94M");

        // Closes config_v1; without this pop the dismissed section would be nested inside it.
        BUILDER.pop();

        // ========== Persisted state ==========
        // These are managed by the mod — they should not be manually editable normally.
        BUILDER.push("dismissed");

        // The validator accepts every element, so any string in the file, including hand-added
        // duplicates, survives loading. Duplicates are avoided only by addDismissedNotificationId.
        DISMISSED_NOTIFICATION_IDS = BUILDER
                .comment(
                        "List of notification IDs that the user has already seen or dismissed.",
                        "Automatically updated by the mod when the player opens or dismisses a notification."
                )
                .defineList(
                        "dismissedNotificationIds",
                        List.of(),
                        // stored as raw strings (users can clear it manually if needed)
                        s -> true
                );

        BUILDER.pop();

        // Built after both pops. ModCommon registers this spec as the CLIENT config, and the
        // values are read through it.
        SPEC = BUILDER.build();
    }

    /* --------------------------
     * Accessor helpers
     * -------------------------- */

    public static boolean isEnabled() {
        return ENABLED.get();
    }

    public static int getModpackVersion() {
        return MODPACK_VERSION.get();
    }

    public static String getNotificationEndpointUrl() {
        return NOTIFICATION_ENDPOINT_URL.get();
    }

    /**
     * The cast relies on the list holding only strings. Callers that change the list copy it first
     * rather than mutating the returned one.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getDismissedNotificationIds() {
        return (List<String>) DISMISSED_NOTIFICATION_IDS.get();
    }

    /**
     * Adds an ID to the list of dismissed notifications (if not already there).
     */
    public static void addDismissedNotificationId(String id) {
        // Copy, check, then set, so a write happens only for a new ID. For example, with [a]
        // stored, adding a writes nothing, while adding b stores [a, b].
        List<String> ids = new ArrayList<>(getDismissedNotificationIds());
        if (!ids.contains(id)) {
            ids.add(id);
            DISMISSED_NOTIFICATION_IDS.set(ids);
        }
    }

    /**
     * Returns true if a notification with this ID has been dismissed or seen.
     */
    public static boolean isDismissed(String id) {
        // Linear search of the stored list, so the cost grows with the number of dismissed IDs.
        return getDismissedNotificationIds().contains(id);
    }
}
