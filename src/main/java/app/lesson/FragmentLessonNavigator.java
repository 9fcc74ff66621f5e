/*
 * Opens lesson screens from a fragment: one lesson by id, or the lesson list for a wrapped
 * Category. The lesson intent is built and started through the fragment; the list intent goes
 * through the base Navigator helpers bound to the fragment's activity.
 */
package app.lesson;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.base.Navigator;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.ui.lesson.view.LessonActivity;
import com.quarator.bbcle.ui.lessonlist.view.LessonListActivity;

import org.parceler.Parcels;

public class FragmentLessonNavigator extends Navigator implements LessonNavigator {

	private Fragment fragment;

	public FragmentLessonNavigator(Fragment fragment) {
		// requireActivity throws unless the fragment is attached, so construct this only once it
		// is.
		super(fragment.requireActivity());
		this.fragment = fragment;
	}

	@Override
	public void openLesson(String lessonId) {
		Intent intent = new Intent(fragment.requireActivity(), LessonActivity.class);
		// The lesson screen must read the id under this same key.
		intent.putExtra("EXTRA_LESSON", lessonId);
		fragment.startActivity(intent);
	}

	@Override
	public void openLessonList(Category category) {
		Intent intent = newIntent(LessonListActivity.class);
		// The category is passed through Parcels.wrap; the list screen must read this key the same way.
		intent.putExtra("extra_lesson_list_category", Parcels.wrap(category));
		startActivity(intent);
	}
}
