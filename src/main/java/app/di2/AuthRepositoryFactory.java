package app.di2;

import android.content.Context;

import authapi.AuthRepository;
import app.config.ConfigProvider;
import ng.d0_2;

/**
 * Resolves all four providers on every get, in parameter order, and delegates to the module.
 * Nothing is cached in this class.
 */
public final class AuthRepositoryFactory implements cf.c_2<AuthRepository> {
  private final AppModule module;

  private final dg.a_2<ConfigProvider> configProvider;

  private final dg.a_2<d0_2.b_2> dispatcherProvider;

  private final dg.a_2<ad.f_2> clientProvider;

  private final dg.a_2<Context> contextProvider;

  public AuthRepositoryFactory(AppModule module,
      dg.a_2<ConfigProvider> configProvider, dg.a_2<d0_2.b_2> dispatcherProvider,
      dg.a_2<ad.f_2> clientProvider, dg.a_2<Context> contextProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(module, configProvider.get(), dispatcherProvider.get(), clientProvider.get(), contextProvider.get());
  }

  /**
   * Static so the value can be built from already resolved arguments without a factory instance.
   */
  public static AuthRepository provideAuthRepository(AppModule instance,
      ConfigProvider configProvider, d0_2.b_2 dispatcher, ad.f_2 client, Context context) {
    return cf.f_2.e(instance.provideAuthRepository(configProvider, dispatcher, client, context));
  }
}
