/*
 * Builds the my-learning view model through the module's provideViewModel from the followed,
 * lessons and progress sources. A null result makes checkNotNull throw NullPointerException.
 */
package mylearningdi;

import com.quarator.bbcle.ui.mylearning.viewmodel.MyLearningViewModel;
import contextual.ProgressSource;
import lessons.LessonsSource;
import mylearning.FollowedSource;

import dagger.internal.Preconditions;

public final class MyLearningViewModelFactory {
  public static MyLearningViewModel create(MyLearningModule module, FollowedSource repository, LessonsSource view, ProgressSource mapper) {
    return Preconditions.checkNotNull(module.provideViewModel(repository, view, mapper));
  }
}
