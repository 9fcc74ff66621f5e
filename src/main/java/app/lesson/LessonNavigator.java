/*
 * Navigation for lessons: open one lesson by id or the lesson list of a category.
 */
package app.lesson;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

public interface LessonNavigator {

  void openLesson(String lessonId);

  void openLessonList(Category category);

}
