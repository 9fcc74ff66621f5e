package app.lesson.launch;

/**
 * Starts the lesson screen for one lesson key.
 */
public interface LessonLauncher {

    void startLesson(String lessonKey);
}
