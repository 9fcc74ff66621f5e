/*
 * Runs the real home-feed repository under Robolectric against a local content server and checks
 * that each returned item carries its lesson's programme title and category. The test starts the
 * server, routes RxAndroid's main-thread scheduler to the trampoline and starts the analytics
 * tracker. It then builds the repository from the network, category, programme and location
 * pieces, using a config provider whose API URL comes from a string resource. tearDown stops the
 * server and resets the RxAndroid plugins after each test.
 */
package feed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.api.FeedItemServiceProvider;
import app.category.data.ResourceCategoryRepository;
import app.config.ConfigProvider;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;
import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import connection.ConnectionProviderImpl;

import contentserver.ContentServer;

import following.ProgrammeServiceImpl;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import location.LocationProviderImpl;

import network.ClientFactory;
import network.NetworkModule;
import network.OkHttpBuilderFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.quarator.learningenglish.R;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FeedRepositoryImplTest {

    private ContentServer server;

    @After
    public void tearDown() {
        server.stop();
        // Clears the trampoline handler so it does not carry over into later tests that run in the
        // same JVM.
        RxAndroidPlugins.reset();
    }

    @Test
    public void homeFeedJoinsEachLessonToItsProgrammeAndCategory() throws Exception {
        server = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
        // Work the repository schedules on the main thread then runs on the calling test thread,
        // instead of waiting for the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        final Application app = RuntimeEnvironment.getApplication();
        // the app starts the tracker at launch; the feed load pauses or resumes it
        AnalyticsTracker.getInstance().start(app, "learningenglish");
        // The stub's config stream completes without emitting, and force upgrade and kill switch
        // are null. The API URL is read from the default_api_url resource, so the repository talks
        // to whatever host that resource names.
        ConfigProvider config = new ConfigProvider() {
            @Override public Observable<Config> getConfig() { return Observable.empty(); }
            @Override public ForceUpgradeConfig getForceUpgrade() { return null; }
            @Override public KillSwitchConfig getKillSwitch() { return null; }
            @Override public String getApiUrl() { return app.getString(R.string.default_api_url); }
        };
        NetworkModule network = new NetworkModule();
        // The fifth constructor argument is passed as null here.
        FeedRepositoryImpl repository = new FeedRepositoryImpl(
                new ConnectionProviderImpl(new FeedItemServiceProvider(config,
                        OkHttpBuilderFactory.provideBuilder(network, app),
                        ClientFactory.provideClient(network), app)),
                new ResourceCategoryRepository(app), new ProgrammeServiceImpl(app),
                new LocationProviderImpl(app, ClientFactory.provideClient(network)), null);

        // Blocks until the feed emits or fails; a failure is rethrown here and fails the test.
        List<FeedItem> home = repository.getFeedItems().blockingGet();

        // Four lessons are expected, with the newest at index 0 and a Grammar Snack lesson at
        // index 2, so the join must pick each item's own programme rather than one shared title.
        assertEquals(4, home.size());
        FeedItem newest = home.get(0);
        assertEquals("6-minute-english-240111", newest.getContent().getId());
        assertEquals("6 Minute English", newest.getProgrammeTitle());
        assertEquals("Listening", newest.getCategory().getTitle());
        assertEquals("Grammar Snack", home.get(2).getProgrammeTitle());
    }
}
