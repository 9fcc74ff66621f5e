/*
 * Holds a millisecond count that can only be created through fromMillis. No range is checked, so
 * zero or negative values pass through unchanged.
 */
package uk.co.quarator.smpan.timing;

/**
 * A length of time in milliseconds.
 */
public final class Interval {
    private final long millis;

    private Interval(long millis) {
        this.millis = millis;
    }

    public static Interval fromMillis(long millis) {
        return new Interval(millis);
    }

    public long toMillis() {
        return millis;
    }
}
