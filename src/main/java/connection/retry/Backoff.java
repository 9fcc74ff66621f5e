/*
 * Maps a count of failed attempts to a retry delay in milliseconds.
 */
package connection.retry;

public interface Backoff {
    long delayFor(int failures);
}
