/*
 * Supplies the concrete LocationProviderImpl, not an interface type, built by
 * AppModule.provideLocationProvider from a Context and a Gson instance.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

import location.LocationProviderImpl;

public final class LocationProviderFactory implements Factory<LocationProviderImpl> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> clientProvider;

  public LocationProviderFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Gson> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationProviderImpl get() {
    // Returns a new instance per call; neither the factory nor the module keeps one.
    return provideLocationProvider(module, contextProvider.get(), clientProvider.get());
  }

  public static LocationProviderFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<Gson> clientProvider) {
    return new LocationProviderFactory(module, contextProvider, clientProvider);
  }

  /**
   * Static form for callers that already hold the Context and Gson and need no Providers.
   */
  public static LocationProviderImpl provideLocationProvider(AppModule instance, Context context,
      Gson client) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideLocationProvider(context, client));
  }
}
