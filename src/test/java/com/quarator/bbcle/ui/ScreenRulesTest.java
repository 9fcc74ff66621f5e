/*
 * Drives three view models directly with fakes and records whatever each asks a navigator or
 * callback to open into one list. Before each test, the Rx schedulers are swapped for trampoline
 * so loads run synchronously on the test thread, and each assertion can follow the call that
 * started the work. They are reset afterwards so later tests get the normal schedulers. Each main
 * screen takes any pending deeplink from the handler when it is constructed. Categories are
 * grouped under type headers, and the riddle view model builds its page address from an id.
 */
package com.quarator.bbcle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;
import com.quarator.bbcle.logic.deeplink.DeeplinkIntentHandler;
import com.quarator.bbcle.ui.categories.viewmodel.CategoriesViewModel;
import com.quarator.bbcle.ui.main.viewmodel.MainViewModel;
import com.quarator.bbcle.ui.riddle.viewmodel.RiddleViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.MainNavigator;
import content.ContentRepository;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import riddle.WeakRiddleUrlProvider;

/**
 * View-model rules of the screens that run without the dependency graph.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScreenRulesTest {

    private final List<String> opened = new ArrayList<>();

    @Before
    public void immediateSchedulers() {
        // Both the io scheduler and the Android main-thread scheduler are replaced, so neither
        // subscribing nor observing hands work to a scheduler that would run it later.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        // Resetting clears the global handlers, which would otherwise carry over into other tests
        // in the same run.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private MainNavigator recordingNavigator() {
        return new MainNavigator() {
            @Override public void openLesson(String lessonUid) { opened.add("lesson:" + lessonUid); }
            @Override public void openProgramme(Programme programme) { opened.add("programme:" + programme.getTitle()); }
            @Override public void openLessonList(Category category) { opened.add("category:" + category.getTitle()); }
            @Override public void openSettings() { opened.add("settings"); }
        };
    }

    /**
     * Id and title both get the given name, so a recorded title also names the category's id.
     */
    private static Category category(String title, String type) {
        Category category = new Category();
        category.setId(title);
        category.setTitle(title);
        category.setType(type);
        return category;
    }

    @Test
    public void mainScreenOpensTheLinkedLessonOrCategoryOnce() {
        DeeplinkIntentHandler links = new DeeplinkIntentHandler();
        ContentRepository content = new ContentRepository() {
            // The category returned has the requested name as its title, and that is where
            // "category:grammar" in the expected list comes from.
            @Override public Single<Category> refreshCategory(String name) { return Single.just(category(name, "t")); }
            // Every programme lookup fails, so a link resolved as a programme must open nothing.
            @Override public Single<Programme> getProgramme(String id) { return Single.error(new IllegalStateException(id)); }
        };

        links.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media.example/learningenglish/words-in-the-news-230405")));
        // The lesson link opens the lesson by its id, because the repository offers no lesson
        // lookup.
        new MainViewModel(null, content, recordingNavigator(), links);
        links.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media.example/learningenglish/grammar")));
        new MainViewModel(null, content, recordingNavigator(), links);
        // the link was used up: a later main screen opens nothing
        new MainViewModel(null, content, recordingNavigator(), links);
        // an unknown programme opens nothing either
        links.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.media.example/learningenglish/some-programme")));
        new MainViewModel(null, content, recordingNavigator(), links);

        assertEquals(Arrays.asList("lesson:words-in-the-news-230405", "category:grammar"), opened);
    }

    @Test
    public void categoriesAreGroupedUnderTypeHeadersAndAReloadDoesNotRepeatThem() {
        // Three categories of two types give five rows: header A, a1, a2, header B, b1. A repeated
        // load that appended its rows would give more than five.
        List<Category> loaded = Arrays.asList(category("a1", "A"), category("a2", "A"), category("b1", "B"));
        CategoriesViewModel viewModel = new CategoriesViewModel(null, () -> Observable.just(loaded),
                category -> opened.add(category.getTitle()));

        viewModel.reload();

        assertEquals(5, viewModel.categories.size());
        assertEquals("A", viewModel.categories.get(0).getTitle());
        // A header row has the type as its title and has no id.
        assertNull(viewModel.categories.get(0).getId());
        assertTrue(viewModel.categories.get(1).getIsFirstInType());
        assertFalse(viewModel.categories.get(2).getIsFirstInType());
        assertEquals("B", viewModel.categories.get(3).getTitle());

        // Index 4 is b1, the last real category, and selecting it passes it to the selection
        // callback.
        viewModel.categorySelections.emitPrimary(viewModel.categories.get(4));
        assertEquals(Arrays.asList("b1"), opened);
    }

    @Test
    public void riddlePageIsTheRiddleAddressAndCloseClosesTheScreen() {
        // The close callback records "closed" so that close() can be checked.
        RiddleViewModel viewModel = new RiddleViewModel(
                new WeakRiddleUrlProvider(RuntimeEnvironment.getApplication()), () -> opened.add("closed"));
        assertFalse(viewModel.loaded.get());

        // The expected page address is the riddle base address with the id appended, and loaded
        // turns true once it is set.
        viewModel.loadRiddle("1234");

        assertEquals("https://www.riddle.com/a/1234", viewModel.webContent.get());
        assertTrue(viewModel.loaded.get());
        viewModel.close();
        assertEquals(Arrays.asList("closed"), opened);
    }
}
