package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.api.FeedItemServiceProvider;
import app.config.ConfigProvider;

import com.quarator.bbcle.logic.dataaccess.config.model.ForceUpgradeConfig;
import com.quarator.bbcle.logic.dataaccess.config.model.KillSwitchConfig;
import com.quarator.bbcle.logic.dataaccess.feed.model.FeedItem;

import contentserver.ContentServer;

import io.reactivex.Observable;

import network.ClientFactory;
import network.NetworkModule;
import network.OkHttpBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.quarator.learningenglish.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConnectionProviderImplTest {

    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static ConnectionProvider provider() {
        final Application app = RuntimeEnvironment.getApplication();
        ConfigProvider config = new ConfigProvider() {
            @Override public Observable<com.quarator.bbcle.logic.dataaccess.config.model.Config> getConfig() { return Observable.empty(); }
            @Override public ForceUpgradeConfig getForceUpgrade() { return null; }
            @Override public KillSwitchConfig getKillSwitch() { return null; }
            @Override public String getApiUrl() { return app.getString(R.string.default_api_url); }
        };
        NetworkModule module = new NetworkModule();
        return new ConnectionProviderImpl(new FeedItemServiceProvider(config,
                OkHttpBuilderFactory.provideBuilder(module, app), ClientFactory.provideClient(module), app));
    }

    @Test
    public void readsALessonFromTheContentServer() {
        FeedItem lesson = provider().getFeedItem("ep-240104").blockingFirst();
        assertEquals("Why do we sleep?", lesson.getName());
        assertEquals("ep-240104", lesson.getQuizId());
        assertEquals("p0h1ab12", lesson.getMedia().getContent().getExternalId());
        assertTrue(lesson.getBody().contains("<crosshead>TRANSCRIPT</crosshead>"));
    }
}
