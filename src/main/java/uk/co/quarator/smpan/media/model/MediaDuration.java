package uk.co.quarator.smpan.media.model;

/**
 * The length of a media item as shown before it is played.
 */
public final class MediaDuration {
    public static final MediaDuration UNKNOWN = new MediaDuration(-1);

    private final long milliseconds;

    private MediaDuration(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static MediaDuration fromMilliseconds(long milliseconds) {
        return new MediaDuration(milliseconds);
    }

    public long toMilliseconds() {
        return milliseconds;
    }
}
