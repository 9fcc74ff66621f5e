package app.di2;

import android.app.Application;

import config2.ConfigSource;
import user.UserService;

/**
 * Builds the config source from the application and UserService. Both providers are resolved again
 * on every get.
 */
public final class SessionManagerFactory implements cf.c_2<ConfigSource> {
  private final AppModule module;

  private final dg.a_2<Application> applicationProvider;

  /**
   * Supplies the UserService that the config source is built on.
   */
  private final dg.a_2<UserService> storageProvider;

  public SessionManagerFactory(AppModule module, dg.a_2<Application> applicationProvider,
      dg.a_2<UserService> storageProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ConfigSource get() {
    return provideSessionManager(module, applicationProvider.get(), storageProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static SessionManagerFactory create(AppModule module,
      dg.a_2<Application> applicationProvider, dg.a_2<UserService> storageProvider) {
    return new SessionManagerFactory(module, applicationProvider, storageProvider);
  }

  public static ConfigSource provideSessionManager(AppModule instance, Application application,
      UserService userService) {
    return cf.f_2.e(instance.provideSessionManager(application, userService));
  }
}
