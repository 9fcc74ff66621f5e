/*
 * Navigation contract for the main screen: open a lesson, programme, lesson list or settings.
 */
package app.navigation;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

public interface MainNavigator {

    void openLesson(String lessonUid);

    void openProgramme(Programme programme);

    void openLessonList(Category category);

    void openSettings();
}
