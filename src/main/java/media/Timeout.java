package media;

/**
 * How long, in seconds, a media entry keeps failing over between its connections before it
 * reports them exhausted.
 */
public class Timeout {
    private final long seconds;

    private Timeout(long seconds) {
        this.seconds = seconds;
    }

    public static Timeout of(long seconds) {
        return new Timeout(seconds);
    }

    public long toMillis() {
        return seconds * 1000L;
    }
}
