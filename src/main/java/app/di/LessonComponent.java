package app.di;

import com.quarator.bbcle.ui.lesson.view.LessonActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one LessonActivity; built per injection by its Builder.
 */
public interface LessonComponent extends AndroidInjector<LessonActivity> {
  @Override
  void inject(LessonActivity activity);

  interface Builder extends AndroidInjector.Factory<LessonActivity> {
    @Override
    LessonComponent create(LessonActivity activity);
  }
}
