/*
 * Starts the media selector and content servers and then the app from its launcher before each
 * test, keeping the launcher activity in `main`, and stops both servers after each. One test opens
 * a lesson from the home screen and then checks that the History tab of My learning lists it. The
 * other counts recorded analytics page views to check that the downloads page is recorded when its
 * tab is shown and not when My learning opens. tap clicks the nearest clickable ancestor of a
 * shown text and runs the main looper's due tasks once.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;
import mediaselectorserver.MediaSelectorServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tracking.AnalyticsClient;

import uk.co.quarator.learningenglish.R;

/**
 * My learning from the launcher: its History page lists a lesson opened since the start, and each
 * of its tabs records its page view when it is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLearningTest {

    private ContentServer content;
    private MediaSelectorServer selector;
    private Activity main;

    @Before
    public void startApp() throws Exception {
        selector = MediaSelectorServer.start(MediaSelectorServer.DEFAULT_PORT);
        content = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
        main = StartApp.follow(StartApp.launcherIntent(RuntimeEnvironment.getApplication()));
    }

    @After
    public void stopServers() {
        content.stop();
        selector.stop();
    }

    @Test
    public void historyListsALessonOpenedAfterTheStart() throws Exception {
        tap(main, "Can music help us learn?");
        // The lesson intent is followed so the lesson screen runs; `main` stays the screen tapped
        // on afterwards.
        Intent lesson = shadowOf(main).getNextStartedActivity();
        StartApp.follow(lesson);

        tap(main, main.getString(R.string.menu_my_learning));
        tap(main, main.getString(R.string.my_learning_top_tab_history));
        // Polls up to 40 times, 100 ms apart (about four seconds), running the looper each round
        // and stopping as soon as the title is listed.
        for (int i = 0; i < 40 && !StartApp.texts(main).contains("Can music help us learn?"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(StartApp.texts(main).toString(), StartApp.texts(main).contains("Can music help us learn?"));
        assertFalse(StartApp.texts(main).toString(), StartApp.texts(main).toString().contains("No lessons yet."));
    }

    @Test
    public void downloadsPageIsRecordedWhenItsTabIsShown() throws Exception {
        // A baseline, since the recorded views can already hold this page from earlier in the run.
        int before = count("learningenglish.downloads.page");

        tap(main, main.getString(R.string.menu_my_learning));
        // Opening My learning alone must not record the downloads page.
        assertEquals(before, count("learningenglish.downloads.page"));
        tap(main, main.getString(R.string.my_learning_top_tab_downloads));

        assertEquals(before + 1, count("learningenglish.downloads.page"));
    }

    private static int count(String page) {
        int n = 0;
        for (AnalyticsClient.TrackedView view : AnalyticsClient.recordedViews()) {
            // Counts only views whose name equals the page exactly.
            n += view.name.equals(page) ? 1 : 0;
        }
        return n;
    }

    /** Clicks the shown view with this text (or its nearest clickable parent), then lets it run. */
    private static void tap(Activity activity, String text) {
        View view = StartApp.findText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // idle runs only tasks already due on the main looper and does not advance its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
