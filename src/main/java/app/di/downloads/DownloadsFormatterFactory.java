/*
 * Dagger factory for the DownloadsFormatter. get() takes the DownloadsFragment from its provider,
 * and the module builds a new DownloadsFormatterImpl from the fragment's requireContext(), so each
 * call creates a new formatter.
 */
package app.di.downloads;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import downloads.DownloadsFragment;

import formatter.DownloadsFormatter;

public final class DownloadsFormatterFactory implements Factory<DownloadsFormatter> {
  private final DownloadsModule module;

  private final Provider<DownloadsFragment> fragmentProvider;

  public DownloadsFormatterFactory(DownloadsModule module, Provider<DownloadsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DownloadsFormatter get() {
    // The fragment is fetched here, at get() time, so its context is read only when a formatter is
    // requested.
    return proxyProvideDownloadsFormatter(module, fragmentProvider.get());
  }

  /**
   * Delegates to the module provider, passing its result through Preconditions.checkNotNull.
   */
  public static DownloadsFormatter proxyProvideDownloadsFormatter(DownloadsModule instance,
      DownloadsFragment fragment) {
    return Preconditions.checkNotNull(instance.provideDownloadsFormatter(fragment));
  }
}
