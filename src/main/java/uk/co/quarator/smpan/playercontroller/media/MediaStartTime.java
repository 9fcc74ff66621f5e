/*
 * Start time as a TimeStamp subtype. Unlike the position and end types, its constructor is public,
 * so it can be built directly as well as through the factories.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class MediaStartTime extends TimeStamp {

    public MediaStartTime(final long milliseconds) {
        super(milliseconds);
    }

    public static MediaStartTime from(TimeStamp timeStamp) {
        return fromMilliseconds(timeStamp.toMilliseconds());
    }

    public static final MediaStartTime fromMilliseconds(final long milliseconds) {
        return new MediaStartTime(milliseconds);
    }

    public static final MediaStartTime fromSeconds(final int seconds) {
        return new MediaStartTime(seconds * 1000);
    }
}
