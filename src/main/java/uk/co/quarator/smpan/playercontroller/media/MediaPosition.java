/*
 * Playback position as a TimeStamp subtype, built only through its static factories.
 */
package uk.co.quarator.smpan.playercontroller.media;

public final class MediaPosition extends TimeStamp {

    /**
     * UNKNOWN is zero milliseconds, so it equals any other zero position, and equality cannot tell
     * an unknown position from the very start.
     */
    public static final MediaPosition UNKNOWN = fromMilliseconds(0);

    private MediaPosition(final long milliseconds) {
        super(milliseconds);
    }

    public static MediaPosition from(TimeStamp timeStamp) {
        return fromMilliseconds(timeStamp.toMilliseconds());
    }

    public static MediaPosition fromMilliseconds(final long milliseconds) {
        return new MediaPosition(milliseconds);
    }

    public static MediaPosition fromSeconds(final int seconds) {
        return new MediaPosition(seconds * 1000);
    }
}
