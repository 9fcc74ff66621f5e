/*
 * Obtains the followed-programmes source from the module's provideRepository for the fragment, and
 * throws NullPointerException if it is null.
 */
package mylearningdi;

import mylearning.FollowedSource;
import mylearning.MyLearningFragment;

import dagger.internal.Preconditions;

public final class MyLearningRepositoryFactory {
  public static FollowedSource create(MyLearningModule module, MyLearningFragment fragment) {
    return Preconditions.checkNotNull(module.provideRepository(fragment));
  }
}
