/*
 * Supplies the quiz result navigator by returning the activity from the module's provideNavigator,
 * and throws NullPointerException if that is null.
 */
package quizresultdi;

import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;
import quizresultnavigation.QuizResultNavigator;

import dagger.internal.Preconditions;

public final class QuizResultNavigatorFactory {
  public static QuizResultNavigator create(QuizResultModule module, QuizResultActivity activity) {
    return Preconditions.checkNotNull(module.provideNavigator(activity));
  }
}
