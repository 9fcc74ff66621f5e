/*
 * Turns lesson navigation requests into Android screen launches: each method builds an explicit
 * Intent for its target activity, attaches its argument as an extra, and starts it through the
 * Context given at construction.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.ui.lesson.view.LessonActivity;
import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;

import org.parceler.Parcels;

import app.lesson.LessonNavigator;

public class AndroidLessonNavigator implements LessonNavigator {
    private Context context;

    public AndroidLessonNavigator(Context context) {
        this.context = context;
    }

    @Override
    public void openLesson(String lessonUuid) {
        Intent intent = new Intent(context, LessonActivity.class);
        // LessonActivity must read this same "EXTRA_LESSON" key. The uuid is passed as is, even if
        // null.
        intent.putExtra("EXTRA_LESSON", lessonUuid);
        context.startActivity(intent);
    }

    @Override
    public void openLessonList(Category category) {
        Intent intent = new Intent(context, LessonListActivity.class);
        // Parceler wraps the category into a Parcelable so it can travel as an extra;
        // LessonListActivity must unwrap it under this same key.
        intent.putExtra("extra_lesson_list_category", Parcels.wrap(category));
        context.startActivity(intent);
    }
}
