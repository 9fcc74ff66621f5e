/*
 * The delay is 100 ms times 2^failures; for example, 3 failures give 800 ms.
 */
package connection.retry;

public final class ExponentialBackoff implements Backoff {
    @Override
    public long delayFor(int failures) {
        if (failures == 0) {
            return 100;
        }
        return (2 << (failures - 1)) * 100;
    }
}
