package app.di2;

import android.app.Application;

import ng.d0_2;
import user.UserService;

/**
 * Resolves application, dispatcher and client on every get, then delegates to the module. No
 * result is kept.
 */
public final class UserServiceFactory implements cf.c_2<UserService> {
  private final AppModule module;

  private final dg.a_2<Application> applicationProvider;

  private final dg.a_2<d0_2.b_2> dispatcherProvider;

  private final dg.a_2<ad.f_2> clientProvider;

  public UserServiceFactory(AppModule module, dg.a_2<Application> applicationProvider,
      dg.a_2<d0_2.b_2> dispatcherProvider, dg.a_2<ad.f_2> clientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserService get() {
    return provideUserService(module, applicationProvider.get(), dispatcherProvider.get(), clientProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static UserServiceFactory create(AppModule module,
      dg.a_2<Application> applicationProvider, dg.a_2<d0_2.b_2> dispatcherProvider,
      dg.a_2<ad.f_2> clientProvider) {
    return new UserServiceFactory(module, applicationProvider, dispatcherProvider, clientProvider);
  }

  /**
   * Static path for callers that already hold the resolved arguments. It bypasses the providers.
   */
  public static UserService provideUserService(AppModule instance, Application application,
      d0_2.b_2 dispatcher, ad.f_2 client) {
    return cf.f_2.e(instance.provideUserService(application, dispatcher, client));
  }
}
