/*
 * Returns the lesson activity as its LessonView through the module and throws NullPointerException
 * on a null result.
 */
package lessondi;

import com.quarator.bbcle.ui.lesson.view.LessonActivity;
import lessonview.LessonView;

import dagger.internal.Preconditions;

public final class LessonPresenterFactory {
  public static LessonView create(LessonModule module, LessonActivity activity) {
    return Preconditions.checkNotNull(module.provideView(activity));
  }
}
