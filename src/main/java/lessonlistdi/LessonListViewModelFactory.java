/*
 * Builds the lesson list view model from the feed repository and navigator through the module, and
 * checkNotNull rejects a null result.
 */
package lessonlistdi;

import app.feed2.FeedRepository;
import app.lesson.LessonNavigator;
import com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel;

import dagger.internal.Preconditions;

public final class LessonListViewModelFactory {
  public static LessonListViewModel create(LessonListModule module, FeedRepository repository, LessonNavigator router) {
    return Preconditions.checkNotNull(module.provideViewModel(repository, router));
  }
}
