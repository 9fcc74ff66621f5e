package app.di;

import com.quarator.bbcle.ui.quiz.view.QuizActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one QuizActivity; built per injection by its Builder.
 */
public interface QuizComponent extends AndroidInjector<QuizActivity> {
  @Override
  void inject(QuizActivity activity);

  interface Builder extends AndroidInjector.Factory<QuizActivity> {
    @Override
    QuizComponent create(QuizActivity activity);
  }
}
