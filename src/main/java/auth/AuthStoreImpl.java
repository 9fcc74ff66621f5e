package auth;

import analyticsdata.AnalyticsStore;

import app.api.FeedItemServiceProvider;

/**
 * The analytics store the home feed repository is handed, over its own content service.
 */
public class AuthStoreImpl implements AnalyticsStore {
    private final FeedItemServiceProvider authRepository;

    public AuthStoreImpl(FeedItemServiceProvider authRepository) {
        this.authRepository = authRepository;
    }
}
