package app.di;

import historyui.HistoryFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one HistoryFragment; built per injection by its Builder.
 */
public interface HistoryComponent extends AndroidInjector<HistoryFragment> {
  @Override
  void inject(HistoryFragment fragment);

  interface Builder extends AndroidInjector.Factory<HistoryFragment> {
    @Override
    HistoryComponent create(HistoryFragment fragment);
  }
}
