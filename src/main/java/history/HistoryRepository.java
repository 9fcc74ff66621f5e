package history;

/**
 * Stored settings value the analytics start-up reads: the section the user identity is tracked
 * under (AnalyticsTracker.start); null when none is stored.
 */
public interface HistoryRepository {

    String get();
}
