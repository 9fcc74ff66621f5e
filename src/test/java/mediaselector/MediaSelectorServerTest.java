package mediaselector;

import static org.junit.Assert.assertEquals;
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

import errors.SelectorError;
import media.Timeout;
import mediaselectorserver.MediaSelectorServer;
import request.MediaRequest;
import request.SelectionRequestBuilder;
import uk.co.quarator.smpan.MediaSelectorBaseUrl;
import uk.co.quarator.smpan.SMPMediaSelectorConfiguration;
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;

/**
 * Resolves vpids against the media selector replacement with a client built the way
 * SmpMediaPlayer.buildMediaSelectorClient / fetchMedia build theirs (SmpMediaPlayer itself does
 * not compile yet).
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
        MediaSelectorConfig config = new SMPMediaSelectorConfiguration(
                new MediaSelectorBaseUrl("http://open.live.media.example/mediaselector/6/select"),
                new SecureMediaSelectorBaseUrl("https://av-media-sslgate.live.media.example/saml/mediaselector/6/select"),
                "LearningEnglish/1.0");
        MediaSelector client = new MediaSelector.Builder().setConfig(config).setTimeout(Timeout.of(120)).build();
        final CountDownLatch done = new CountDownLatch(1);
        client.request(new MediaRequest(config, new SelectionRequestBuilder(MediaIdentifier.of(vpid))
                .setMediaSet(MediaSet.of("audio-nondrm-download")).build()), new SelectionCallback() {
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
        fetchMedia("p0h1cd34");
        String url = selection.getMediaList().get(0).getMediaList().get(0).getUrl();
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
        assertEquals(SelectorError.Type.HTTP, error.getType());
        assertEquals("unknown vpid", error.getMessage());
    }
}
