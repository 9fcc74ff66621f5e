package app.di2;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import analyticsdata.AnalyticsStore;
import app.api.FeedItemServiceProvider;

/**
 * Each get resolves the FeedItemServiceProvider provider again and delegates to the module. The factory
 * keeps no instance.
 */
public final class AuthStoreFactory implements Factory<AnalyticsStore> {
  private final AppModule module;

  private final Provider<FeedItemServiceProvider> authRepositoryProvider;

  public AuthStoreFactory(AppModule module, Provider<FeedItemServiceProvider> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AnalyticsStore get() {
    return provideAuthStore(module, authRepositoryProvider.get());
  }

  public static AnalyticsStore provideAuthStore(AppModule instance, FeedItemServiceProvider authRepository) {
    return Preconditions.checkNotNull(instance.provideAuthStore(authRepository));
  }
}
