package io.github.valtetor.remotenotifications;

/**
 * One entry of the notifications feed, read from a JSON object by Gson.
 */
public class Notification {
    private String id;
    private String title;
    private String message;
    private String imageUrl;
    private String url;
    /**
     * A feed entry without "emergent" reads as false, the primitive's default.
     */
    private boolean emergent;

    // Optional: when set, only shown to users with this modpack version
    private Integer modpackVersion;

    public String getId() {
        return id;
    }

    public boolean isEmergent() {
        return emergent;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return isPresent(title);
    }

    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return isPresent(message);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasImageUrl() {
        return isPresent(imageUrl);
    }

    public String getUrl() {
        return url;
    }

    public boolean hasUrlAction() {
        return isPresent(url);
    }

    public Integer getModpackVersion() {
        return modpackVersion;
    }

    /**
     * Null, empty and whitespace-only strings all count as absent, so "title": " " gives
     * hasTitle() false.
     */
    private static boolean isPresent(String value) {
        return value != null && !value.isBlank();
    }
}
