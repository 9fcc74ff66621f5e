/*
 * Supplies AppSettings from ServiceModule: get goes through the static provideAppSettings, which
 * asks the module and throws NullPointerException with the message shown if it returns null.
 */
package app.di;

import appsettings.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppSettingsFactory implements Factory<AppSettings> {
  private final ServiceModule module;

  public AppSettingsFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on every call; this factory keeps no instance of its own.
   */
  @Override
  public AppSettings get() {
    return provideAppSettings(module);
  }

  public static AppSettingsFactory create(ServiceModule module) {
    return new AppSettingsFactory(module);
  }

  public static AppSettings provideAppSettings(ServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideAppSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
