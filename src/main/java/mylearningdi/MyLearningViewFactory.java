/*
 * Obtains the lessons source from the module's provideView; a null result makes checkNotNull
 * throw.
 */
package mylearningdi;

import lessons.LessonsSource;

import dagger.internal.Preconditions;

public final class MyLearningViewFactory {
  public static LessonsSource create(MyLearningModule module) {
    return Preconditions.checkNotNull(module.provideView());
  }
}
