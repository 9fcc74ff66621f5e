/*
 * Returns the history fragment as its HistoryStore view through the module and rejects null with a
 * NullPointerException.
 */
package historydi;

import historystore.HistoryStore;
import historyui.HistoryFragment;

import dagger.internal.Preconditions;

public final class HistoryViewFactory {
  public static HistoryStore create(HistoryModule module, HistoryFragment fragment) {
    return Preconditions.checkNotNull(module.provideView(fragment));
  }
}
