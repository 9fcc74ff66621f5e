/*
 * Dagger factory for the DownloadsView. get() takes the current DownloadsFragment from its
 * provider, and the module hands that same fragment back, so the view and the fragment are one
 * object.
 */
package app.di.downloads;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import downloads.DownloadsFragment;
import downloads.DownloadsView;

public final class DownloadsDataSourceFactory implements Factory<DownloadsView> {
  private final DownloadsModule module;

  private final Provider<DownloadsFragment> fragmentProvider;

  public DownloadsDataSourceFactory(DownloadsModule module, Provider<DownloadsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DownloadsView get() {
    // A null fragment from the provider comes back as null from the module and makes checkNotNull
    // throw.
    return proxyProvideDownloadsDataSource(module, fragmentProvider.get());
  }

  /**
   * Returns the fragment given, as passed through Preconditions.checkNotNull.
   */
  public static DownloadsView proxyProvideDownloadsDataSource(DownloadsModule instance,
      DownloadsFragment fragment) {
    return Preconditions.checkNotNull(instance.provideDownloadsDataSource(fragment));
  }
}
