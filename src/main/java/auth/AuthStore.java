package auth;

import analyticsdata.AnalyticsStore;

/**
 * The store the home graph hands to its feed repository.
 */
public interface AuthStore extends AnalyticsStore {
}
