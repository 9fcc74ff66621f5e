/*
 * Supplies the AuthStore by passing one resolved AuthRepository to the module, which wraps it in a
 * new AuthStoreImpl, so the store works only with whatever instance the repository provider hands
 * back.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import auth.AuthStore;
import authapi.AuthRepository;

/**
 * Each get resolves the AuthRepository provider again and delegates to the module. The factory
 * keeps no instance.
 */
public final class AuthStoreFactory implements Factory<AuthStore> {
  private final AppModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthStoreFactory(AppModule module, Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthStore get() {
    return provideAuthStore(module, authRepositoryProvider.get());
  }

  public static AuthStore provideAuthStore(AppModule instance, AuthRepository authRepository) {
    // checkNotNull turns a null from the module into an immediate NullPointerException, so a null
    // store is never injected.
    return Preconditions.checkNotNull(instance.provideAuthStore(authRepository));
  }
}
