/*
 * Supplies a NetworkMonitor from ServiceModule, built on a ConnectivityManager: get resolves that
 * manager through its provider, then the static provideNetworkMonitor asks the module for the
 * monitor and throws NullPointerException on a null result.
 */
package app.di;

import android.net.ConnectivityManager;
import app.network.connectivity.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final ServiceModule module;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public NetworkMonitorFactory(ServiceModule module, Provider<ConnectivityManager> connectivityManagerProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(module, connectivityManagerProvider.get());
  }

  /**
   * The static create and provideNetworkMonitor let callers build the factory or get a monitor
   * directly, passing an already resolved ConnectivityManager to the latter.
   */
  public static NetworkMonitorFactory create(ServiceModule module, Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkMonitorFactory(module, connectivityManagerProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(ServiceModule instance, ConnectivityManager connectivityManager) {
    return Preconditions.checkNotNull(instance.provideNetworkMonitor(connectivityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
