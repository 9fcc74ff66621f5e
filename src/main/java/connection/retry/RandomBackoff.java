/*
 * Randomises a base strategy's delay by drawing uniformly from [0, base delay), with the bound
 * capped at maxDelay.
 */
package connection.retry;

import java.util.Random;

public final class RandomBackoff implements Backoff {

    private final Random random;
    private int maxAttempt = 99999999;
    private Backoff baseStrategy;
    private int maxDelay;

    public RandomBackoff(Backoff baseStrategy, int maxDelay) {
        this.baseStrategy = baseStrategy;
        this.maxDelay = maxDelay;
        this.random = new Random();
    }

    @Override
    public long delayFor(int attempt) {
        if (attempt >= maxAttempt) {
            return random.nextInt(maxDelay);
        }
        int maxStrategyDelay = (int) baseStrategy.delayFor(attempt);
        if (maxStrategyDelay >= maxDelay) {
            // From the first attempt that reaches the cap onward, the base strategy is skipped.
            // With an exponential base and a 60000 ms cap, attempt 10 gives 102400, so draws come
            // from [0, 60000).
            maxAttempt = attempt;
            maxStrategyDelay = maxDelay;
        }
        // nextInt needs a positive bound; a bound of 1 always yields 0.
        maxStrategyDelay = maxStrategyDelay <= 0 ? 1 : maxStrategyDelay;
        return random.nextInt(maxStrategyDelay);
    }
}
