package app.di;

import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one LessonListActivity; built per injection by its Builder.
 */
public interface LessonListComponent extends AndroidInjector<LessonListActivity> {
  @Override
  void inject(LessonListActivity activity);

  interface Builder extends AndroidInjector.Factory<LessonListActivity> {
    @Override
    LessonListComponent create(LessonListActivity activity);
  }
}
