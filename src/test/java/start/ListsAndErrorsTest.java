/*
 * Drives the app under Robolectric from its launcher against a local content server, checking the
 * programme lists, the Following tab, paging of a category's lesson list and how server errors are
 * handled. Each test starts the server with a data folder and follows the launcher intent into
 * `top`, then moves through the screens with selectTab and tap. Both call settle, which follows
 * any activity the current one started, makes it the new `top` and keeps the one it replaced in
 * `previous`. An RxJava error handler installed before each test collects errors that no
 * subscriber handled, and every test ends by asserting that list is empty.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import contentserver.ContentServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the launcher: All programmes and Following show each programme's lesson count, a
 * category's list asks for the page after those listed, and server errors reach the screens'
 * error paths instead of ending the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ListsAndErrorsTest {

    /**
     * Each test gets its own directory, deleted afterwards, so the paging test can rewrite
     * lessons.json without touching the default data.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Errors no subscriber handled (they would end the app). */
    private final List<Throwable> unhandled = new ArrayList<>();
    /**
     * Null until a test starts the server, which is why stop() checks it; the offline part of
     * serverErrorsReachTheScreensErrorPath starts the app before any server runs.
     */
    private ContentServer content;
    /**
     * The activity in front, replaced by launch, by settle and by the tests' own follow calls.
     */
    private Activity top;

    @Before
    public void recordUnhandledErrors() {
        // RxJava's default handler passes an undelivered error to the thread's uncaught exception
        // handler; recording it here turns a crash into a failed assertion on an empty list.
        RxJavaPlugins.setErrorHandler(unhandled::add);
    }

    @After
    public void stop() {
        // Restores the default handler so the recorder does not stay installed for later test
        // classes in the same JVM.
        RxJavaPlugins.reset();
        if (content != null) {
            content.stop();
        }
    }

    @Test
    public void allProgrammesListEachProgrammeWithItsLessonCountAndATapOpensIt() throws Exception {
        launch(ContentServer.DEFAULT_DATA);
        selectTab(1);
        tap("All programmes");

        List<String> texts = onScreenTexts();
        // The count is expected three texts after the title in top-to-bottom order, e.g. title at
        // index 4 and "2 EPISODES" at index 7; the full list is printed when it is not.
        assertEquals(texts.toString(), "2 EPISODES", texts.get(texts.indexOf("6 Minute English") + 3));
        tap("6 Minute English");
        assertEquals("com.quarator.bbcle.ui.programme.view.ProgrammeActivity", top.getClass().getName());
        assertEquals(new ArrayList<>(), unhandled);
    }

    @Test
    public void followingCardsShowTheirProgrammesLessonCounts() throws Exception {
        launch(ContentServer.DEFAULT_DATA);
        selectTab(1);
        tap("All programmes");
        tap("6 Minute English");
        // After following, the programme screen is finished and `top` goes back to the launcher
        // screen that settle saved in `previous`, so the tab switch happens on that screen.
        tap("Follow this programme");
        top.finish();
        top = previous;
        // Index 1 is expected to be the tab with All programmes and index 2 the Following tab.
        selectTab(2);

        List<String> texts = onScreenTexts();
        assertTrue(texts.toString(), texts.contains("6 Minute English") && texts.contains("2 EPISODES"));
        assertFalse(texts.toString(), texts.contains("You are not following any programmes yet."));
        assertEquals(new ArrayList<>(), unhandled);
    }

    @Test
    public void aCategoryListAsksForThePageAfterThoseListedAndNoneAfterAShortPage() throws Exception {
        // a category of 25 lessons: pages of 10, 10 and 5
        File data = folder.newFolder("data");
        // Only top-level files are copied, so any subdirectories of the default data are left out.
        for (File file : ContentServer.DEFAULT_DATA.listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(data, file.getName()).toPath());
            }
        }
        File lessonsFile = new File(data, "lessons.json");
        JsonArray lessons = JsonParser.parseString(
                new String(Files.readAllBytes(lessonsFile.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        // The fourth lesson of the default data must be a grammar lesson; this check stops the
        // test with a clear message if the data changes.
        JsonObject grammar = lessons.get(3).getAsJsonObject();
        assertEquals("grammar", grammar.get("categoryId").getAsString());
        // 24 copies plus the original make the 25 grammar lessons.
        for (int i = 0; i < 24; i++) {
            JsonObject lesson = grammar.deepCopy();
            lesson.addProperty("id", "grammar-lesson-" + i);
            // Each copy is one day (86400000 ms) older than the one before, e.g. copy 0 is one day
            // before the original and copy 23 is 24 days before it, so no two share a lastUpdated.
            lesson.addProperty("lastUpdated", grammar.get("lastUpdated").getAsLong() - (i + 1) * 86400000L);
            lessons.add(lesson);
        }
        // The file is rewritten before the server is started on this folder.
        Files.write(lessonsFile.toPath(), new Gson().toJson(lessons).getBytes(StandardCharsets.UTF_8));
        launch(data);
        selectTab(1);
        tap("Grammar");

        RecyclerView list = find(top.getWindow().getDecorView(), RecyclerView.class);
        // Worked through: the first scroll reaches item 10 and loads items 11 to 20, the second
        // reaches 20 and loads the short page of 5, the third reaches 25 and must ask for nothing
        // more.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle();
        }
        // Exactly 25: a page appended twice or a request after the short page would change the
        // count.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(new ArrayList<>(), unhandled);
    }

    @Test
    public void serverErrorsReachTheScreensErrorPath() throws Exception {
        // started with no network: the home feed's error path shows the offline dialog
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored for the second part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info the app sees itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        top = StartApp.follow(StartApp.launcherIntent(RuntimeEnvironment.getApplication()));
        // The latest dialog must still be showing and contain the text "No internet".
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && StartApp.findText(dialog.getWindow().getDecorView(), "No internet") != null);
        assertEquals(new ArrayList<>(), unhandled);

        // a link to a category the app does not know: its lesson list shows, with no lessons
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Assigned to the field so stop() stops this server after the test.
        content = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
        // A VIEW intent for a category path the data does not have must still resolve to the
        // lesson list screen.
        top = StartApp.follow(StartApp.viewIntent(RuntimeEnvironment.getApplication(),
                "https://www.media.example/learningenglish/nosuchcategory"));
        assertEquals("com.quarator.bbcle.ui.lessonlist.view.LessonListActivity", top.getClass().getName());
        assertEquals(new ArrayList<>(), unhandled);
    }

    /**
     * Set by settle whenever it replaces `top`; null until an activity has started another.
     */
    private Activity previous;

    /**
     * Starts the content server on the given data and follows the launcher intent until no new
     * activity starts.
     */
    private void launch(File data) throws Exception {
        content = ContentServer.start(ContentServer.DEFAULT_PORT, data);
        top = StartApp.follow(StartApp.launcherIntent(RuntimeEnvironment.getApplication()));
    }

    private void selectTab(int index) throws Exception {
        BottomNavigationView tabs = find(top.getWindow().getDecorView(), BottomNavigationView.class);
        // Selects by the menu item's id, which goes through the navigation view's selection
        // listener as a tap on the tab does.
        tabs.setSelectedItemId(tabs.getMenu().getItem(index).getItemId());
        settle();
    }

    /** Taps the shown text's clickable view and follows an activity it starts. */
    private void tap(String text) throws Exception {
        // When no shown view has this text, findText returns null and the loop throws a
        // NullPointerException that fails the test.
        View view = StartApp.findText(top.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private void settle() throws Exception {
        // Forty rounds of 50 ms of looper time and 50 ms of real sleep, about two seconds of each,
        // so main-thread tasks and work on other threads both get to run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Only the next started activity is taken here; StartApp.follow then follows any chain it
        // starts.
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            previous = top;
            top = StartApp.follow(next);
        }
    }

    /** Texts of the text views inside the window's visible area, top to bottom. */
    private List<String> onScreenTexts() {
        List<String> texts = new ArrayList<>();
        StartApp.visibleTexts(top.getWindow().getDecorView(), texts);
        // visibleTexts keeps shown views even when scrolled out of the window; this drops texts
        // whose first shown view with that text has no visible rectangle, so duplicate texts are
        // judged by that first view.
        texts.removeIf(text -> !StartApp.findText(top.getWindow().getDecorView(), text).getGlobalVisibleRect(new Rect()));
        return texts;
    }

    /**
     * Depth-first in child order; returns the first shown view of the type, or null when none is.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
