/*
 * Opens the app's screens from the main activity: each method builds an intent for the target
 * activity, attaches its argument under a string key and starts it. Programmes and categories
 * travel as Parcels wrappers, lessons as a plain uid.
 */
package app.navigation;

import android.content.Intent;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.ui.lesson.view.LessonActivity;
import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;
import com.quarator.bbcle.ui.main.view.MainActivity;
import com.quarator.bbcle.ui.programme.view.ProgrammeActivity;
import com.quarator.bbcle.ui.settings.view.SettingsActivity;

import app.base.Navigator;

import org.parceler.Parcels;

public class MainNavigatorImpl extends Navigator
        implements MainNavigator {

    private MainActivity activity;

    public MainNavigatorImpl(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void openLesson(String lessonUid) {
        Intent intent = newIntent(LessonActivity.class);
        // The lesson screen must read the uid back with this same key.
        intent.putExtra("EXTRA_LESSON", lessonUid);
        startActivity(intent);
    }

    @Override
    public void openProgramme(Programme programme) {
        // Built and started on the activity directly rather than through the base Navigator
        // helpers. The extra carries Parcels.wrap(programme), not the object.
        Intent intent = new Intent(activity, ProgrammeActivity.class);
        intent.putExtra("EXTRA_PROGRAMME", Parcels.wrap(programme));
        activity.startActivity(intent);
    }

    @Override
    public void openLessonList(Category category) {
        Intent intent = newIntent(LessonListActivity.class);
        // Wrapped with Parcels, so the receiver must unwrap it; the key is lower case, unlike the
        // other extras.
        intent.putExtra("extra_lesson_list_category", Parcels.wrap(category));
        startActivity(intent);
    }

    @Override
    public void openSettings() {
        // No extra is needed, so the base class helper starts the screen from its class alone.
        startScreen(SettingsActivity.class);
    }
}
