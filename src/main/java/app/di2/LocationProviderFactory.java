package app.di2;

import android.content.Context;

import location.LocationProvider;

/**
 * Each get resolves context and client and builds a new LocationProviderImpl. ConfigRepository
 * reads that instance's cache flag only in its own constructor.
 */
public final class LocationProviderFactory implements cf.c_2<LocationProvider> {
  private final AppModule module;

  private final dg.a_2<Context> contextProvider;

  private final dg.a_2<ad.f_2> clientProvider;

  public LocationProviderFactory(AppModule module, dg.a_2<Context> contextProvider,
      dg.a_2<ad.f_2> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public LocationProvider get() {
    return provideLocationProvider(module, contextProvider.get(), clientProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static LocationProviderFactory create(AppModule module,
      dg.a_2<Context> contextProvider, dg.a_2<ad.f_2> clientProvider) {
    return new LocationProviderFactory(module, contextProvider, clientProvider);
  }

  public static LocationProvider provideLocationProvider(AppModule instance, Context context,
      ad.f_2 client) {
    return cf.f_2.e(instance.provideLocationProvider(context, client));
  }
}
