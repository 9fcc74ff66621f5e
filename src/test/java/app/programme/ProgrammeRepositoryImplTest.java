/*
 * Stubs ConnectionProvider so that getFeed(Programme) emits one FeedItem parsed from JSON whose
 * only relation is video content. The test checks that ProgrammeRepositoryImpl.getFeedItems turns
 * it into an empty list. The main-thread scheduler is swapped for trampoline so blockingFirst
 * receives the result on the test thread, and tearDown resets it.
 */
package app.programme;

import static org.junit.Assert.assertEquals;

import app.programme.repository.ProgrammeRepositoryImpl;

import com.google.gson.Gson;
import com.quarator.bbcle.logic.dataaccess.category.model.Category;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import connection.ConnectionProvider;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProgrammeRepositoryImplTest {

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void aProgrammeFeedWithNoTextualLessonGivesAnEmptyList() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A single relation whose content format is video, and no other content.
        final FeedItem feed = new Gson().fromJson(
                "{\"relations\":[{\"content\":{\"format\":\"bbc.mobile.news.format.video\"}}]}", FeedItem.class);
        // Only the programme feed emits; every other feed is empty.
        ConnectionProvider feeds = new ConnectionProvider() {
            @Override public Observable<FeedItem> getFeed() { return Observable.empty(); }
            @Override public Observable<FeedItem> getFeedItem(String id) { return Observable.empty(); }
            @Override public Observable<FeedItem> getFeed(Programme programme) { return Observable.just(feed); }
            @Override public Observable<FeedItem> getFeed(Category category) { return Observable.empty(); }
        };

        // The first constructor argument is null and the programme has no id; the result comes
        // from the stubbed feed alone.
        assertEquals(Collections.emptyList(),
                new ProgrammeRepositoryImpl(null, feeds).getFeedItems(new Programme()).blockingFirst());
    }
}
