package app.di2;

import auth.AuthStore;
import authapi.AuthRepository;

/**
 * Each get resolves the AuthRepository provider again and delegates to the module. The factory
 * keeps no instance.
 */
public final class AuthStoreFactory implements cf.c_2<AuthStore> {
  private final AppModule module;

  private final dg.a_2<AuthRepository> authRepositoryProvider;

  public AuthStoreFactory(AppModule module, dg.a_2<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthStore get() {
    return provideAuthStore(module, authRepositoryProvider.get());
  }

  public static AuthStore provideAuthStore(AppModule instance, AuthRepository authRepository) {
    return cf.f_2.e(instance.provideAuthStore(authRepository));
  }
}
