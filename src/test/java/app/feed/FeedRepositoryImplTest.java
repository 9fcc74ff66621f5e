/*
 * Runs FeedRepositoryImpl against a local ContentServer, wired to real network, database, history,
 * following and location components. The server starts once per class with its default port and
 * data. Each test gets a fresh database and repository, and tearDown closes the database and
 * clears the RxAndroid scheduler hook. The tests check that a lesson read from the server takes
 * its quiz score from a stored history row, and that a programme's lessons are flagged new only on
 * the first load.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.FeedItemServiceProvider;
import app.config.ConfigProvider;
import app.database.DatabaseFactory;
import app.database.DatabaseModule;
import app.history.HistoryRepositoryImpl;
import app.model.LessonSummary;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;
import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;
import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;
import com.quarator.bbcle.logic.dataaccess.programme.model.Programme;

import connection.ConnectionProviderImpl;

import contentserver.ContentServer;

import following.FollowingApiImpl;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import location.LocationProviderImpl;

import network.ClientFactory;
import network.NetworkModule;
import network.OkHttpBuilderFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.quarator.learningenglish.R;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FeedRepositoryImplTest {

    /**
     * Static because it lives across all tests of the class: started in startServer and stopped in
     * stopServer.
     */
    private static ContentServer server;

    private AppDatabase db;

    private FeedRepositoryImpl repository;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // results are delivered on the subscribing thread instead of the main looper
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        final Application app = RuntimeEnvironment.getApplication();
        // Minimal config: no config stream, no force-upgrade or kill-switch settings, and the API
        // base URL taken from the default_api_url string resource.
        ConfigProvider config = new ConfigProvider() {
            @Override public Observable<Config> getConfig() { return Observable.empty(); }
            @Override public ForceUpgradeConfig getForceUpgrade() { return null; }
            @Override public KillSwitchConfig getKillSwitch() { return null; }
            @Override public String getApiUrl() { return app.getString(R.string.default_api_url); }
        };
        NetworkModule network = new NetworkModule();
        // Created for each test and closed in tearDown; the following and history components below
        // read from its DAOs.
        db = DatabaseFactory.provideDatabase(new DatabaseModule(), app);
        // Combines four sources: feed items through a connection provider over
        // FeedItemServiceProvider, following over the media-file DAO, history over the programme
        // DAO, and location over its own HTTP client.
        repository = new FeedRepositoryImpl(
                new ConnectionProviderImpl(new FeedItemServiceProvider(config,
                        OkHttpBuilderFactory.provideBuilder(network, app),
                        ClientFactory.provideClient(network), app)),
                new FollowingApiImpl(db.getMediaFileDao()),
                new HistoryRepositoryImpl(db.getProgrammeDao()),
                new LocationProviderImpl(app, ClientFactory.provideClient(network)));
    }

    @After
    public void tearDown() {
        db.close();
        // Removes the trampoline override so later tests get the normal main-thread scheduler.
        RxAndroidPlugins.reset();
    }

    @Test
    public void readsALessonFromTheServerWithItsQuizScore() throws Exception {
        LessonSummary visit = new LessonSummary();
        visit.summary = "6-minute-english-240104";
        // The history row's type, "2", is the value expected back as the lesson's quiz score.
        visit.type = "2";
        // The insert runs on a separate thread, and get waits up to 10 s, so the row is stored
        // before the repository is read.
        Executors.newSingleThreadExecutor()
                .submit(() -> db.getProgrammeDao().insertHistory(visit)).get(10, TimeUnit.SECONDS);

        // blockingFirst takes the first emitted item; the name, quiz id and transcript body
        // asserted below come from the server's content for this id.
        FeedItem lesson = repository.getFeedItem("6-minute-english-240104").blockingFirst();

        assertEquals("Why do we sleep?", lesson.getName());
        assertEquals("2", lesson.getQuizScore());
        assertEquals("ep-240104", lesson.getQuizId());
        assertTrue(lesson.getBody().contains("<crosshead>TRANSCRIPT</crosshead>"));
    }

    @Test
    public void programmeLessonsAreNewOnlyOnTheirFirstLoad() {
        Programme programme = new Programme();
        programme.setId("6-minute-english");

        // The same programme loaded twice through the same repository instance.
        List<FeedItem> first = repository.getFeedItems(programme).blockingFirst();
        List<FeedItem> again = repository.getFeedItems(programme).blockingFirst();

        // The server lists two lessons for this programme; the first is new on the first load and
        // no longer new on the second.
        assertEquals(2, first.size());
        assertTrue(first.get(0).isNew());
        assertFalse(again.get(0).isNew());
    }
}
