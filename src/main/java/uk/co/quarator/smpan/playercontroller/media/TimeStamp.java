/*
 * An immutable millisecond count that the start, position and end types extend. Arithmetic returns
 * plain TimeStamp values, and equality also requires the same runtime class.
 */
package uk.co.quarator.smpan.playercontroller.media;

public class TimeStamp {

    private final long milliseconds;

    public TimeStamp(final long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static TimeStamp fromMilliseconds(final long milliseconds) {
        return new TimeStamp(milliseconds);
    }

    public static TimeStamp fromSeconds(final int seconds) {
        return new TimeStamp(seconds * 1000);
    }

    /**
     * Returns a base TimeStamp even when called on a subtype, so callers wrap the result with a
     * subtype's from() to get, say, a MediaPosition back.
     */
    public TimeStamp adding(TimeStamp otherTimeStamp) {
        return TimeStamp.fromMilliseconds(milliseconds + otherTimeStamp.milliseconds);
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass is compared, a MediaPosition and a MediaEndTime of 5000 ms are not
        // equal, and neither equals a plain TimeStamp of 5000.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }

        TimeStamp that = (TimeStamp) o;

        return milliseconds == that.milliseconds;

    }

    @Override
    public int hashCode() {
        return (int) (milliseconds ^ (milliseconds >>> 32));
    }

    public boolean isLessThan(TimeStamp otherTimeStamp) {
        // A null bound is treated as not greater, so the check fails for null.
        if (otherTimeStamp == null) {
            return false;
        }
        return milliseconds < otherTimeStamp.milliseconds;
    }

    public final TimeStamp subtracting(TimeStamp otherTimeStamp) {
        return fromMilliseconds(milliseconds - otherTimeStamp.milliseconds);
    }

    public final long toMilliseconds() {
        return milliseconds;
    }

    public final long toSeconds() {
        // Rounds to the nearest second: 1499 ms gives 1, and 1500 ms gives 2.
        return Math.round(milliseconds / 1000.0);
    }

    @Override
    public String toString() {
        return "TimeStamp " + milliseconds + "ms";
    }

}
