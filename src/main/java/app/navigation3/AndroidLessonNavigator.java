package app.navigation3;

import android.content.Context;
import android.content.Intent;

import com.quarator.bbcle.ui.lesson.view.LessonActivity;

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

}
