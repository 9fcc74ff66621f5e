package app.di;

import mylearning.MyLearningFragment;

import dagger.android.AndroidInjector;

/**
 * Graph of one MyLearningFragment; built per injection by its Builder.
 */
public interface MyLearningComponent extends AndroidInjector<MyLearningFragment> {
  @Override
  void inject(MyLearningFragment fragment);

  interface Builder extends AndroidInjector.Factory<MyLearningFragment> {
    @Override
    MyLearningComponent create(MyLearningFragment fragment);
  }
}
