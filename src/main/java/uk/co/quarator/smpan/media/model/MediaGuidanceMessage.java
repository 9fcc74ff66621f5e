package uk.co.quarator.smpan.media.model;

/**
 * A guidance text shown before playback; NULL when there is none.
 */
public final class MediaGuidanceMessage {
    public static final MediaGuidanceMessage NULL = new MediaGuidanceMessage("");

    private final String message;

    public MediaGuidanceMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
