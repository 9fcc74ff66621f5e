/*
 * Obtains the progress source from the module's provideMapper for the fragment, and throws
 * NullPointerException if the result is null.
 */
package mylearningdi;

import contextual.ProgressSource;
import mylearning.MyLearningFragment;

import dagger.internal.Preconditions;

public final class MyLearningMapperFactory {
  public static ProgressSource create(MyLearningModule module, MyLearningFragment fragment) {
    return Preconditions.checkNotNull(module.provideMapper(fragment));
  }
}
