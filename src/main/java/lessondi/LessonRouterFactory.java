/*
 * Gets a navigator bound to the lesson activity from the module, and a null result throws
 * NullPointerException.
 */
package lessondi;

import app.navigation.Navigator;
import com.quarator.bbcle.ui.lesson.view.LessonActivity;

import dagger.internal.Preconditions;

public final class LessonRouterFactory {
  public static Navigator create(LessonModule module, LessonActivity activity) {
    return Preconditions.checkNotNull(module.provideRouter(activity));
  }
}
