/*
 * Gets the history lesson navigator from the module and throws NullPointerException if the module
 * returns null.
 */
package historydi;

import app.lesson.LessonNavigator;
import historyui.HistoryFragment;

import dagger.internal.Preconditions;

public final class HistoryRouterFactory {
  public static LessonNavigator create(HistoryModule module, HistoryFragment fragment) {
    return Preconditions.checkNotNull(module.provideRouter(fragment));
  }
}
