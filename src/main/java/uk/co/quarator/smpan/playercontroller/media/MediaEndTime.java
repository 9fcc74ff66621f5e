/*
 * The end time of a piece of media, as a TimeStamp subtype. The constructor is private, so the
 * three static factories are the only way to build one, and each converts its input to
 * milliseconds first.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class MediaEndTime extends TimeStamp {

    private MediaEndTime(final long milliseconds) {
        super(milliseconds);
    }

    public static MediaEndTime from(TimeStamp timeStamp) {
        return fromMilliseconds(timeStamp.toMilliseconds());
    }

    public static final MediaEndTime fromMilliseconds(final long milliseconds) {
        return new MediaEndTime(milliseconds);
    }

    public static final MediaEndTime fromSeconds(final int seconds) {
        return new MediaEndTime(seconds * 1000);
    }
}
