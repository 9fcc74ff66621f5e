/*
 * Gets the lesson list activity's lesson navigator from the module and throws NullPointerException
 * if the module returns null.
 */
package lessonlistdi;

import app.lesson.LessonNavigator;
import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;

import dagger.internal.Preconditions;

public final class LessonListRouterFactory {
  public static LessonNavigator create(LessonListModule module, LessonListActivity activity) {
    return Preconditions.checkNotNull(module.provideRouter(activity));
  }
}
