/*
 * Taps labels with real touch sequences, a down and then an up at the view's centre in window
 * coordinates, sent to the root view. The tap therefore goes through normal touch dispatch to
 * whichever view handles it. assertTapDoesWhatContainerClickDoes compares the activity that tap
 * started with the one the label's parent starts on performClick. Taps do not run the activities
 * they start: tapAndTakeStarted takes each intent from the shadow activity, and StartApp.follow
 * runs it when a test needs the next screen. A content server is started before each test and
 * stopped after it.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Taps (touch events at a label's centre, as a finger does) on the labels that stand inside
 * clickable containers: each does what its container's click does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class TapLabelsTest {
    private ContentServer content;

    @Before
    public void startServer() throws Exception {
        content = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
    }

    @After
    public void stopServer() {
        content.stop();
    }

    @Test
    public void mainScreenTitleIsDrawnAndLogoAndSettingsLabelsOpenTheirPages() throws Exception {
        Activity main = StartApp.follow(StartApp.launcherIntent(RuntimeEnvironment.getApplication()));
        // A width above zero shows the toolbar title was laid out with room to draw.
        TextView title = textIn(findToolbar(main.getWindow().getDecorView()), "Learning English");
        assertNotNull("toolbar title", title);
        assertTrue("toolbar title width", title.getWidth() > 0);

        // The settings entry is found by its content description, not by a text.
        View logo = withDescription(main.getWindow().getDecorView(), "Settings");
        Intent settings = tapAndTakeStarted(main, logo);
        assertEquals("com.quarator.bbcle.ui.settings.view.SettingsActivity", settings.getComponent().getClassName());

        Activity settingsScreen = StartApp.follow(settings);
        for (String label : new String[] {"Terms of use", "Privacy", "More"}) {
            List<TextView> found = texts(settingsScreen.getWindow().getDecorView(), label);
            // When a label appears more than once on the settings screen, the last match in tree
            // order is tapped.
            TextView text = found.get(found.size() - 1);
            assertTapDoesWhatContainerClickDoes(settingsScreen, text);
        }
    }

    @Test
    public void lessonQuizLabelsStartTheQuizWhoseCheckAndNextLabelsWork() throws Exception {
        Activity lesson = StartApp.follow(StartApp.viewIntent(RuntimeEnvironment.getApplication(),
                "https://www.media.example/learningenglish/6-minute-english-240104"));
        List<TextView> quizLabels = texts(lesson.getWindow().getDecorView(), "Take the quiz");
        // The lesson page shows the quiz label twice, and both are tested.
        assertEquals(2, quizLabels.size());
        View top = (View) quizLabels.get(0).getParent();
        // Scrolls the first label's container to its top so its centre lies inside the window,
        // where a touch can reach it.
        scrollViewOf(top).scrollTo(0, top.getTop());
        idle();
        assertTapDoesWhatContainerClickDoes(lesson, quizLabels.get(0));
        // The second label is tapped and must start the quiz screen itself.
        Intent quiz = tapAndTakeStarted(lesson, quizLabels.get(1));
        assertEquals("com.quarator.bbcle.ui.quiz.view.QuizActivity", quiz.getComponent().getClassName());

        Activity quizScreen = StartApp.follow(quiz);
        View root = quizScreen.getWindow().getDecorView();
        // Choosing an answer and tapping Check must show the feedback, and Next must move to the
        // second of three questions.
        tap(textIn(root, "Feeling tired"));
        tap(textIn(root, "Check"));
        assertNotNull("feedback", textIn(root, "Right: drowsy means sleepy."));
        tap(textIn(root, "Next"));
        assertNotNull("second question", textIn(root, "Question 2 of 3"));
    }

    private static void assertTapDoesWhatContainerClickDoes(Activity activity, TextView label) throws Exception {
        // The tap's intent is taken off the shadow's queue first, so the next
        // getNextStartedActivity returns only what the container's click started; filterEquals
        // compares action, data, type, component, package and categories, not extras.
        Intent tapped = tapAndTakeStarted(activity, label);
        ((View) label.getParent()).performClick();
        Intent clicked = shadowOf(activity).getNextStartedActivity();
        assertNotNull(label.getText() + ": container click", clicked);
        assertTrue(label.getText() + ": " + tapped + " vs " + clicked, clicked.filterEquals(tapped));
    }

    /**
     * Fails with the view's text or description when the tap started nothing.
     */
    private static Intent tapAndTakeStarted(Activity activity, View view) throws Exception {
        tap(view);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(describe(view) + ": tap starts nothing", started);
        return started;
    }

    private static void tap(View view) {
        assertNotNull("view to tap", view);
        int[] at = new int[2];
        // Window coordinates match the root view that receives the events, e.g. a 200x48 view at
        // (100, 400) is touched at (200, 424).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Down and up at the same point 50 ms apart, so the touch counts as a click rather than a
        // move or a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Lets posted work and short animations (the feedback snackbar sliding in) finish. */
    private static void idle() {
        // Advances the main looper's clock by a second, running everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String describe(View view) {
        // Used in failure messages: the text for a text view, else the content description, which
        // gives "null" when unset.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : String.valueOf(view.getContentDescription());
    }

    private static ScrollView scrollViewOf(View view) {
        View parent = (View) view.getParent();
        // Walks up parents until the first ScrollView ancestor and fails when there is none.
        return parent instanceof ScrollView ? (ScrollView) parent : scrollViewOf(parent);
    }

    private static TextView textIn(View root, String text) {
        List<TextView> found = texts(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /**
     * Unlike StartApp.findText, collects every shown match in tree order and skips hidden subtrees
     * entirely.
     */
    private static void collect(View view, String text, List<TextView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static View withDescription(View view, String description) {
        // A view without a description is compared as the string "null".
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withDescription(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * First Toolbar depth-first, whether shown or not; null when there is none.
     */
    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = findToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
