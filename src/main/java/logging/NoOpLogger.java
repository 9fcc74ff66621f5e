package logging;

/**
 * Drops every message; the default when no logger is set.
 */
public class NoOpLogger implements Logger2 {
    @Override
    public void log(LogMessage message) {
    }
}
