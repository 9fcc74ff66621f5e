/*
 * Supplies a DownloadManager from ServiceModule, built from a Context: get resolves the Context
 * through its provider and hands it to the static provideDownloadManager, which throws
 * NullPointerException if the module returns null.
 */
package app.di;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  /**
   * The Context comes through a Provider, so it is looked up each time get runs, not when the
   * factory is built.
   */
  public DownloadManagerFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(module, contextProvider.get());
  }

  public static DownloadManagerFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new DownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager provideDownloadManager(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDownloadManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
