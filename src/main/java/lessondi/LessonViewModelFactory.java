/*
 * Builds the lesson view model through the module from the view, downloads repository, navigator
 * and config provider; Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package lessondi;

import app.config.ConfigProvider;
import app.navigation.Navigator;
import app.repository.DownloadsRepository;
import com.quarator.bbcle.ui.lesson.viewmodel.LessonViewModel;
import lessonview.LessonView;

import dagger.internal.Preconditions;

public final class LessonViewModelFactory {
  public static LessonViewModel create(LessonModule module, LessonView view, DownloadsRepository repository, Navigator router, ConfigProvider config) {
    return Preconditions.checkNotNull(module.provideViewModel(view, repository, router, config));
  }
}
