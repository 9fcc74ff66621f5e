/*
 * Opens the lesson screen for a given lesson key. It builds the intent and starts it through the
 * helpers inherited from Navigator, and passes the key as a string extra.
 */
package app.lesson.launch;

import android.content.Context;
import android.content.Intent;

import com.quarator.bbcle.ui.lesson.view.LessonActivity;

import app.base.Navigator;

public class LessonActivityLauncher extends Navigator implements LessonLauncher {

  private Context context;


  public LessonActivityLauncher(Context context) {

    super(context);

    this.context = context;
  }

  @Override
  public void startLesson(String lessonKey) {
    Intent intent = newIntent(LessonActivity.class);
    // Whatever reads the lesson key must use this exact extra name.
    intent.putExtra("EXTRA_LESSON", lessonKey);
    startActivity(intent);
  }
}
