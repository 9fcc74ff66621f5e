/*
 * Turns navigation requests into Android activity starts. Each navigate method builds an Intent
 * for a target screen with the inherited newIntent, attaches its data under a fixed extra key and
 * starts it through the inherited startActivity. Programme and Category are wrapped with
 * Parceler's Parcels.wrap, while riddle and quiz ids travel as plain strings. shareUrl instead
 * sends an ACTION_SEND text intent through a system chooser using the stored context.
 * openProgramme and openCategory let the same object serve the other navigator interfaces by
 * delegating to the navigate methods.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;
import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;
import com.quarator.bbcle.ui.quiz.view.QuizActivity;
import com.quarator.bbcle.ui.riddle.view.RiddleActivity;

import categorynavigator.CategoryNavigator;
import following.FollowingNavigator;
import programmenavigator.AllProgrammesNavigator;

import org.parceler.Parcels;

public class NavigatorImpl extends app.base.Navigator implements Navigator, AllProgrammesNavigator,
        FollowingNavigator, CategoryNavigator {

    /**
     * Kept alongside the superclass so that shareUrl can start the chooser directly on this
     * context.
     */
    private Context context;

    public NavigatorImpl(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void navigateToProgramme(Programme programme) {
        Intent intent = newIntent(ProgrammeActivity.class);
        // The receiving screen has to read this extra under the same key and unwrap it with
        // Parcels.unwrap to get the Programme back.
        intent.putExtra("EXTRA_PROGRAMME", Parcels.wrap(programme));
        startActivity(intent);
    }

    @Override
    public void navigateToLessonList(Category category) {
        Intent intent = newIntent(LessonListActivity.class);
        intent.putExtra("extra_lesson_list_category", Parcels.wrap(category));
        startActivity(intent);
    }

    @Override
    public void shareUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    @Override
    public void navigateToRiddle(String riddleId) {
        Intent intent = newIntent(RiddleActivity.class);
        intent.putExtra("EXTRA_RIDDLE_ID", riddleId);
        startActivity(intent);
    }

    @Override
    public void navigateToQuiz(String quizId, String lessonId) {
        Intent intent = newIntent(QuizActivity.class);
        intent.putExtra("EXTRA_QUIZ_ID", quizId);
        // The lesson is passed as its id string, unlike programme and category, which are passed
        // through Parcels.wrap.
        intent.putExtra("EXTRA_LESSON", lessonId);
        startActivity(intent);
    }

    @Override
    public void openProgramme(Programme programme) {
        navigateToProgramme(programme);
    }

    @Override
    public void openCategory(Category category) {
        navigateToLessonList(category);
    }
}
