/*
 * Dagger factory for the splash screen's artwork fetcher. get() takes a Context from its provider
 * and hands it to the module's provider method. Preconditions.checkNotNull makes a null result
 * from that method fail instead of being returned.
 */
package app.splash.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

public final class ArtworkFetcherFactory implements Factory<ArtworkFetcher> {
  private final SplashModule module;

  private final Provider<Context> contextProvider;

  public ArtworkFetcherFactory(SplashModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ArtworkFetcher get() {
    return create(module, contextProvider.get());
  }


    public static ArtworkFetcher create(SplashModule module, Context context) {
        return Preconditions.checkNotNull(module.provideArtworkFetcher(context));
    }
}
