package mediaselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.player.SmpMediaPlayer;
import errors.SelectorError;
import mediaselectorserver.MediaSelectorServer;

/**
 * Resolves vpids through SmpMediaPlayer against the media selector replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaSelectorServerTest {
    private static MediaSelectorServer server;
    private MediaSelection selection;
    private SelectorError error;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MediaSelectorServer.start(MediaSelectorServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private void fetchMedia(String vpid) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        SmpMediaPlayer.fetchMedia("LearningEnglish/1.0", MediaIdentifier.of(vpid), new SelectionCallback() {
            @Override
            public void onSuccess(MediaSelection mediaSelection) {
                selection = mediaSelection;
                done.countDown();
            }

            @Override
            public void onError(SelectorError selectorError) {
                error = selectorError;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void vpidResolvesToTheServedMediaFile() throws Exception {
        String url = SmpMediaPlayer.fetchMediaUrl("LearningEnglish/1.0", MediaIdentifier.of("p0h1cd34"))
                .timeout(10, TimeUnit.SECONDS).blockingGet();
        assertEquals("http://media-a.media.example/media/p0h1cd34.wav", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        byte[] head = new byte[4];
        try (InputStream in = connection.getInputStream()) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));
    }

    @Test
    public void unknownVpidEndsInTheErrorCallback() throws Exception {
        fetchMedia("p0unknown");
        assertNull(selection);
        assertEquals(SelectorError.Type.HTTP, error.getType());
        assertEquals("unknown vpid", error.getMessage());
    }
}
