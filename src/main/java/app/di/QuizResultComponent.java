package app.di;

import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;

import dagger.android.AndroidInjector;

/**
 * Graph of one QuizResultActivity; built per injection by its Builder.
 */
public interface QuizResultComponent extends AndroidInjector<QuizResultActivity> {
  @Override
  void inject(QuizResultActivity activity);

  interface Builder extends AndroidInjector.Factory<QuizResultActivity> {
    @Override
    QuizResultComponent create(QuizResultActivity activity);
  }
}
