package analyticsdata;

/**
 * Store handed to the home feed repository (which keeps it but calls nothing on it).
 */
public interface AnalyticsStore {
}
