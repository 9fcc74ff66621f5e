/*
 * Supplies a ConnectivityManager from ServiceModule. get first resolves the Application through
 * its provider, then passes it to the static provideConnectivityManager, which asks the module and
 * throws NullPointerException if the module returns null.
 */
package app.di;

import android.app.Application;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  public ConnectivityManagerFactory(ServiceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The application provider and the module's provider method are both called on each get; nothing
   * is cached here.
   */
  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module, applicationProvider.get());
  }

  public static ConnectivityManagerFactory create(ServiceModule module, Provider<Application> applicationProvider) {
    return new ConnectivityManagerFactory(module, applicationProvider);
  }

  public static ConnectivityManager provideConnectivityManager(ServiceModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideConnectivityManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
