package formatter;

import android.content.Context;

import app.lesson.launch.LessonActivityLauncher;

/**
 * A download is (re)started from its lesson screen, which holds the lesson's media and user agent:
 * a tapped download opens its lesson.
 */
public class DownloadsFormatterImpl implements DownloadsFormatter {
    private final LessonActivityLauncher lessonLauncher;

    public DownloadsFormatterImpl(Context context) {
        this.lessonLauncher = new LessonActivityLauncher(context);
    }

    @Override
    public void startDownload(String lessonId) {
        lessonLauncher.startLesson(lessonId);
    }
}
