/*
 * Checks two feed screens using hand-written fakes. At start-up, the home screen must show the
 * kill switch ahead of a forced upgrade and load the feed only when neither is on. The fakes
 * record these steps, in order, into a shared list of calls. The lesson list must replace its
 * items when a category is loaded and append the next page when an item position is signalled. The
 * two tests use different repository interfaces: the home view model takes feed.FeedRepository,
 * and the lesson list takes the imported paged one.
 */
package com.quarator.bbcle.ui;

import static org.junit.Assert.assertEquals;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.ui.home.viewmodel.HomeViewModel;
import com.quarator.bbcle.ui.lessonlist.viewmodel.LessonListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ConfigProvider;
import app.feed2.FeedRepository;
import app.lesson.LessonNavigator;
import io.reactivex.Observable;
import io.reactivex.Single;
import home.HomeDialogView;

/**
 * Home start-up gating and the paged lesson list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedScreenRulesTest {

    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list of calls.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Only the two flags matter to the home view model here. Config loading completes empty and
     * the API URL is null.
     */
    private ConfigProvider config(String killSwitch, String forceUpgrade) {
        KillSwitchConfig kill = new KillSwitchConfig();
        kill.setEnabled(killSwitch);
        ForceUpgradeConfig upgrade = new ForceUpgradeConfig();
        upgrade.setEnabled(forceUpgrade);
        return new ConfigProvider() {
            @Override public Observable<com.quarator.bbcle.logic.dataaccess.config.model.Config> getConfig() { return Observable.empty(); }
            @Override public ForceUpgradeConfig getForceUpgrade() { return upgrade; }
            @Override public KillSwitchConfig getKillSwitch() { return kill; }
            @Override public String getApiUrl() { return null; }
        };
    }

    private HomeViewModel home(ConfigProvider config) {
        HomeDialogView dialogs = new HomeDialogView() {
            @Override public void showOfflineDialog() { calls.add("offline"); }
            @Override public void showForceUpgrade(ForceUpgradeConfig c) { calls.add("upgrade"); }
            @Override public void showKillSwitch(KillSwitchConfig c) { calls.add("kill"); }
        };
        feed.FeedRepository feed = new feed.FeedRepository() {
            // Recording the call is enough to show that the feed was requested. Never completing
            // keeps the test independent of any result.
            @Override public Single<List<FeedItem>> getFeedItems() { calls.add("feed"); return Single.never(); }
            @Override public Single<Analytics> getAnalytics() { return Single.never(); }
            @Override public Single<FeedItem> getFeedItem(String id) { return Single.never(); }
        };
        // Nothing is called after construction, so the home view model has to make its start-up
        // decision inside its constructor.
        return new HomeViewModel(dialogs, feed, null, config, null);
    }

    @Test
    public void homeShowsTheKillSwitchFirstThenAForcedUpgradeElseLoadsTheFeed() {
        // The expected calls, in order: "1","1" shows only the kill switch, "0","1" shows the
        // upgrade, and "0","0" loads the feed. "true" counts as off, so that case loads the feed
        // too.
        home(config("1", "1"));
        home(config("0", "1"));
        home(config("0", "0"));
        home(config("true", "0"));

        assertEquals(Arrays.asList("kill", "upgrade", "feed", "feed"), calls);
    }

    private static FeedItem item(String id) {
        FeedItem item = new FeedItem();
        item.setId(id);
        return item;
    }

    @Test
    public void lessonListReplacesOnACategoryAndAppendsLaterPages() {
        Category category = new Category();
        category.setId("grammar");
        FeedRepository pages = new FeedRepository() {
            // Every page is full, and each id encodes category, page and index. For example, page
            // 1 of grammar ends with grammar1-9.
            @Override public Observable<List<FeedItem>> getFeedPage(Category c, int page) {
                // a full page of 10
                List<FeedItem> items = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    items.add(item(c.getId() + page + "-" + i));
                }
                return Observable.just(items);
            }
            @Override public Observable<Analytics> getAnalytics(Category c) { return Observable.empty(); }
        };
        LessonListViewModel viewModel = new LessonListViewModel(pages, new LessonNavigator() {
            @Override public void openLesson(String lessonId) { calls.add(lessonId); }
            @Override public void openLessonList(Category c) { }
        });

        viewModel.loadCategory(category);
        // Loading the same category a second time replaces the list, so it still holds 10 items
        // and not 20.
        viewModel.loadCategory(category);
        assertEquals(10, viewModel.feedItems.size());

        // the bound position signals; the page asked for is the one after those listed
        viewModel.itemEvents.getIndexSignals().onNext(3);
        assertEquals(20, viewModel.feedItems.size());
        // With 10 items listed, the next page is page 1, so item 19 is its last, grammar1-9. This
        // also shows that the first load asked for page 0.
        assertEquals("grammar1-9", viewModel.feedItems.get(19).getId());
    }
}
