/*
 * Resolves vpids end to end against a local media selector server that is started once for the
 * whole class. One path goes through SmpMediaPlayer.fetchMedia and fetchMediaUrl, which report a
 * MediaSelection or a SelectorError. The other uses MediaContentVpid with a client from
 * buildMediaSelectorClient, which reports ContentConnections or an SMPError. The helpers
 * fetchMedia and resolve bridge these callbacks with a CountDownLatch and store the outcome in
 * fields, so the assertions read those fields only after the latch has opened.
 */
package mediaselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentVpid;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.resolution.ContentConnections;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;

/**
 * Resolves vpids through SmpMediaPlayer and MediaContentVpid against the media selector replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaSelectorServerTest {
    /**
     * Static because it is started in the class setup and shared by every test.
     */
    private static MediaSelectorServer server;
    /**
     * The next four fields are written from the callbacks. The latch's countDown happens before
     * its await returns, so the test thread sees the values.
     */
    private MediaSelection selection;
    private SelectorError error;
    private ContentConnections connections;
    private SMPError resolutionError;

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
        // Fails the test if neither callback fires within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void vpidResolvesToTheServedMediaFile() throws Exception {
        // Takes the first URL the selector gives for the vpid, which is the media-a supplier.
        String url = SmpMediaPlayer.fetchMediaUrl("LearningEnglish/1.0", MediaIdentifier.of("p0h1cd34")).blockingGet();
        assertEquals("http://media-a.media.example/media/p0h1cd34.wav", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // A WAV file starts with the ASCII bytes RIFF. Reading exactly four of them shows the URL
        // serves real media, not an error page.
        byte[] head = new byte[4];
        try (InputStream in = connection.getInputStream()) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));
    }

    private void resolve(String vpid) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        new MediaContentVpid(vpid, SmpMediaPlayer.buildMediaSelectorClient("LearningEnglish/1.0")).resolve(new MediaResolutionCallback() {
            @Override
            public void mediaResolutionSuccessful(ContentConnections contentConnections) {
                connections = contentConnections;
                done.countDown();
            }

            @Override
            public void mediaResolutionFailure(SMPError smpError) {
                resolutionError = smpError;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void resolvedVpidPlaysTheFirstSupplierAndFailsOverToTheNext() throws Exception {
        resolve("p0h1cd34");
        final List<String> urls = new ArrayList<>();
        // The first connection is reported through the callback and supplies the media-a URL.
        connections.getConnection(connection -> urls.add(connection.resolvedContentUrl.contentUrl()));
        connections.failover(new ContentConnections.FailoverCallback() {
            @Override
            public void success(ResolvedContentConnection connection) {
                urls.add(connection.resolvedContentUrl.contentUrl());
            }

            @Override
            public void failure() {
                urls.add("failure");
            }
        });
        // Runs the main-looper tasks due within one simulated second before the check. The
        // expected list holds supplier a then supplier b, and no "failure".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("http://media-a.media.example/media/p0h1cd34.wav",
                "http://media-b.media.example/media/p0h1cd34.wav"), urls);
    }

    @Test
    public void unknownVpidEndsInTheErrorCallback() throws Exception {
        resolve("p0unknown");
        // The same unknown vpid fails on both paths: as a MediaResolverError from
        // MediaContentVpid, and as an HTTP SelectorError with the server's "unknown vpid" message
        // and no selection.
        assertTrue(resolutionError instanceof MediaResolverError);
        fetchMedia("p0unknown");
        assertNull(selection);
        assertEquals(SelectorError.Type.HTTP, error.getType());
        assertEquals("unknown vpid", error.getMessage());
    }
}
