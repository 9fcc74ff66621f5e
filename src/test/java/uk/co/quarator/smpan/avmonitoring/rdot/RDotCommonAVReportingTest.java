/*
 * Checks that an intent-to-play report reaches an HTTP endpoint as a single GET. A loopback
 * HttpServer on a free port records each request as method, URI and user-agent header in a queue.
 * The reporting object is pointed at that server by overriding its base URL, and the test waits up
 * to ten seconds for the first recorded line. The session provider only counts sessions, so the s1
 * in the path shows newSessionStarted ran once before the identifier was read.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.useragent.UserAgent;
import uk.co.quarator.smpan.avmonitoring.SessionIdentifierProvider;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RDotCommonAVReportingTest {

    private HttpServer stats;
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    @Before
    public void startStatsServer() throws Exception {
        // Port 0 lets the system choose a free port; a backlog of 0 means the default.
        stats = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        stats.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " " + exchange.getRequestHeaders().getFirst("user-agent"));
            // A 204 with length -1 sends no body, and close ends the exchange so the client's
            // request completes.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        stats.start();
    }

    @After
    public void stopStatsServer() {
        // A delay of 0 stops the server at once.
        stats.stop(0);
    }

    @Test
    public void intentToPlayReachesTheStatsServerUnderANewSession() throws Exception {
        SessionIdentifierProvider sessions = new SessionIdentifierProvider() {
            // Starts at 0 and grows by one with each newSessionStarted, so identifiers run s0, s1,
            // s2 and so on.
            private int session;

            @Override
            public String getIdentifier() {
                return "s" + session;
            }

            @Override
            public void newSessionStarted() {
                session++;
            }
        };
        RDotCommonAVReporting reporting = new RDotCommonAVReporting(
                new JavaClientSender(null, new UserAgent("smp", "1.0")), sessions);
        reporting.overrideBaseUrl("http://localhost:" + stats.getAddress().getPort());

        reporting.trackIntentToPlay(new MediaContentIdentifier("p0abc123") { },
                MediaMetadata.MediaAvType.AUDIO, MediaMetadata.MediaType.ONDEMAND);

        // poll gives null on timeout, so a request that never arrives fails as a mismatch against
        // null instead of hanging the test.
        assertEquals("GET /p/av/0/-/-/-/smp-an/-/s1/-/-/-/-/audio/ondemand/-/p0abc123/ smp/1.0",
                received.poll(10, TimeUnit.SECONDS));
    }
}
