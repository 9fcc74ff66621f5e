package app.di;

import downloads.DownloadsFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one DownloadsFragment; built per injection by its Builder.
 */
public interface DownloadsComponent extends AndroidInjector<DownloadsFragment> {
  @Override
  void inject(DownloadsFragment fragment);

  interface Builder extends AndroidInjector.Factory<DownloadsFragment> {
    @Override
    DownloadsComponent create(DownloadsFragment fragment);
  }
}
