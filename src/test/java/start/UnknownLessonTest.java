/*
 * Follows a deep link to a lesson id the content server answers 404 for, with the server stopped
 * once follow has let the app settle. It then checks that the screen is the lesson activity, that
 * its view model's UI state reports an error and that a Retry text is shown.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quarator.bbcle.ui.lesson.view.LessonActivity;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A deep link to a lesson id the content server answers 404 for: the lesson screen shows its
 * error state.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownLessonTest {

    @Test
    public void unknownLessonShowsTheErrorState() throws Exception {
        ContentServer content = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
        Activity top;
        try {
            top = StartApp.follow(StartApp.viewIntent(RuntimeEnvironment.getApplication(),
                    "https://www.media.example/learningenglish/no-such-lesson-999"));
        } finally {
            // Stopped in finally so the port is freed even when follow throws; the assertions only
            // read the settled screen.
            content.stop();
        }

        assertEquals(LessonActivity.class, top.getClass());
        // Checks the state behind the screen, not only what it shows.
        assertTrue(((LessonActivity) top).getViewModel().uiState.get().showError.get());
        List<String> texts = new ArrayList<>();
        StartApp.visibleTexts(top.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Retry"));
    }
}
