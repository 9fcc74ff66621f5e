/*
 * A snapshot of playback progress: start time, current position, end time, and whether the stream
 * is a scrubbable simulcast. zero() builds an all-zero, non-scrubbable instance. The getters
 * return each time either as its typed object or as raw milliseconds or seconds.
 */
package uk.co.quarator.smpan.playercontroller.media;

public final class MediaProgress {

    private MediaStartTime mediaStartTime;

    private final MediaPosition mediaPosition;
    private final MediaEndTime mediaEndTime;
    private final boolean isScrubbableSimulcast;

    public MediaProgress(MediaStartTime mediaStartTime,
                         MediaPosition position,
                         MediaEndTime mediaEndTime,
                         boolean isScrubbableSimulcast) {
        this.mediaStartTime = mediaStartTime;
        this.mediaPosition = position;
        this.mediaEndTime = mediaEndTime;
        this.isScrubbableSimulcast = isScrubbableSimulcast;
    }

    public static MediaProgress zero(){
        // One zero stamp is converted into each subtype, because the constructor needs three
        // distinct types.
        TimeStamp zeroTimeStamp = TimeStamp.fromMilliseconds(0);
        return new MediaProgress(MediaStartTime.from(zeroTimeStamp),
                MediaPosition.from(zeroTimeStamp),
                MediaEndTime.from(zeroTimeStamp), false);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if ((o == null) || (MediaProgress.class != o.getClass())) {
            return false;

        }

        MediaProgress that = (MediaProgress) o;

        // Position and end time are compared null-safely, start time is compared directly, and the
        // simulcast flag must also match.
        if (mediaPosition != null ? !mediaPosition.equals(that.mediaPosition) : that.mediaPosition != null) {
            return false;
        }

        if (!mediaStartTime.equals(that.mediaStartTime)) {
            return false;
        }

        if (isScrubbableSimulcast != that.isScrubbableSimulcast) {
            return false;
        }
        return mediaEndTime != null ? mediaEndTime.equals(that.mediaEndTime) : that.mediaEndTime == null;

    }

    public final MediaEndTime getEndTime() {
        return mediaEndTime;
    }

    public final long getEndTimeInMilliseconds() {
        return mediaEndTime.toMilliseconds();
    }

    public final MediaPosition getPosition(){
        return mediaPosition;
    }

    public final long getPositionInMilliseconds(){
        return mediaPosition.toMilliseconds();
    }

    public final long getPositionInSeconds(){
        // Rounded to the nearest second, so 2500 ms reports 3.
        return mediaPosition.toSeconds();
    }

    public MediaStartTime getStartTime(){
        return mediaStartTime;
    }

    public final long getStartTimeInMilliseconds(){
        return mediaStartTime.toMilliseconds();
    }

    @Override
    public int hashCode() {
        // Only position and end time feed the hash. Objects that differ only in start time or
        // simulcast flag share a hash, and equals still tells them apart.
        int result = mediaPosition != null ? mediaPosition.hashCode() : 0;
        result = 31 * result + (mediaEndTime != null ? mediaEndTime.hashCode() : 0);
        return result;
    }

    public boolean isScrubbableSimulcast(){
        return isScrubbableSimulcast;
    }

    @Override
    public final String toString() {
        // Formats as start/position/end in milliseconds, for example "0/2500/60000 (Scrubbable
        // simulcast)" when the flag is set.
        return String.format("%d/%d/%d%s",
                mediaStartTime.toMilliseconds(),
                mediaPosition.toMilliseconds(),
                mediaEndTime.toMilliseconds(),
                isScrubbableSimulcast ? " (Scrubbable simulcast)" : "");
    }
}
