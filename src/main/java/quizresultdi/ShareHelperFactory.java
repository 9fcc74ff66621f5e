/*
 * Obtains the share helper from the module's provideShareHelper for the activity, and throws
 * NullPointerException if it is null.
 */
package quizresultdi;

import com.quarator.bbcle.ui.quizresult.view.QuizResultActivity;
import sharing.ShareHelper;

import dagger.internal.Preconditions;

public final class ShareHelperFactory {
  public static ShareHelper create(QuizResultModule module, QuizResultActivity activity) {
    return Preconditions.checkNotNull(module.provideShareHelper(activity));
  }
}
