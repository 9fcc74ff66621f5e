/*
 * Robolectric tests of app.config.ConfigRepository built over the network module, the config
 * service and a location provider. One serves an edited copy of the default content data from a
 * local ContentServer and checks that the fetched config, API URL and kill switch are stored. The
 * other runs with no server and expects the bundled config.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quarator.bbcle.logic.dataaccess.config.model.Config;

import contentserver.ContentServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;

import location.LocationProviderImpl;

import network.ClientFactory;
import network.NetworkModule;
import network.OkHttpBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import user.UserService;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ConfigRepositoryTest {

    private ContentServer server;

    @Before
    public void setUp() {
        // The main-thread scheduler is replaced by trampoline so that work sent to it runs inline
        // and blockingFirst can return on the test thread.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Only the first test starts a server.
        if (server != null) {
            server.stop();
        }
        // Restores the Rx hooks for later tests.
        RxAndroidPlugins.reset();
    }

    private static ConfigRepository repository() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkModule network = new NetworkModule();
        UserService configService = new UserService(app,
                OkHttpBuilderFactory.provideBuilder(network, app), ClientFactory.provideClient(network));
        // The class under test wraps config.ConfigRepository, which fetches through the
        // UserService.
        return new ConfigRepository(app, new config.ConfigRepository(app, configService),
                new LocationProviderImpl(app, ClientFactory.provideClient(network)), () -> false);
    }

    @Test
    public void remoteConfigIsStoredForTheGetters() throws Exception {
        // a served config that differs from the bundled one
        File data = Files.createTempDirectory("content").toFile();
        // The default data is copied into a temporary directory so the edit leaves the shared data
        // alone.
        for (File file : ContentServer.DEFAULT_DATA.listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        // The replace matches only this exact spacing; if the file differs, nothing changes and
        // the showTranscript assertion fails.
        String served = new String(Files.readAllBytes(new File(data, "config.json").toPath()), "UTF-8")
                .replace("\"showTranscript\": true", "\"showTranscript\": false");
        Files.write(new File(data, "config.json").toPath(), served.getBytes("UTF-8"));
        server = ContentServer.start(ContentServer.DEFAULT_PORT, data);
        ConfigRepository repository = repository();
        // Before any fetch there is no kill switch.
        assertNull(repository.getKillSwitch());

        Config config = repository.getConfig().blockingFirst();

        assertFalse(config.isShowTranscript());
        assertEquals("http://content.media.example/", repository.getApiUrl());
        assertEquals("false", repository.getKillSwitch().getEnabled());
    }

    @Test
    public void bundledConfigIsUsedWhenTheServerCannotBeReached() {
        // No server is started here, so the bundled config with showTranscript true comes back.
        Config config = repository().getConfig().blockingFirst();
        assertTrue(config.isShowTranscript());
    }
}
