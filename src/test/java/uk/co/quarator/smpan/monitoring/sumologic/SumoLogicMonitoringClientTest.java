/*
 * Tests SumoLogicMonitoringClient against a loopback HTTP collector that records each request as
 * its method plus its body text. The client gets a PeriodicExecutor that never runs anything by
 * itself; it only keeps the runnable it receives in heartBeat, so a test can fire one heartbeat by
 * hand. One test checks that a counter is posted without any heartbeat, with the user agent
 * appended. The other checks that a heartbeat posts only the latest value of each gauge and
 * nothing for a reset gauge.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SumoLogicMonitoringClientTest {

    private HttpServer collector;
    private final BlockingQueue<String> posted = new LinkedBlockingQueue<>();
    /**
     * Set only by startRunning; the heartbeat test relies on that call happening while client()
     * builds the client, or heartBeat.run() throws.
     */
    private Runnable heartBeat;

    @Before
    public void startCollector() throws Exception {
        collector = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        collector.createContext("/receiver", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // Reads the whole body before answering, so the queued text is complete.
                in.transferTo(body);
            }
            // Decodes the body bytes as UTF-8 through the charset name.
            posted.add(exchange.getRequestMethod() + " " + body.toString(StandardCharsets.UTF_8.name()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
    }

    @After
    public void stopCollector() {
        collector.stop(0);
    }

    private SumoLogicMonitoringClient client() {
        PeriodicExecutor executor = new PeriodicExecutor() {
            @Override
            public void startRunning(Runnable runnable, Interval interval) {
                heartBeat = runnable;
            }

            @Override
            public void stopRunnable(Runnable runnable) {
            }
        };
        SumoLogicMonitoringClient client = new SumoLogicMonitoringClient(new BackgroundExecutorNetworkClient(),
                executor, Interval.fromMillis(1000), new UserAgent("smp", "1.0"));
        // HttpServer matches the "/receiver" context by path prefix, so this longer path still
        // reaches the handler.
        client.overrideEndpoint("http://localhost:" + collector.getAddress().getPort() + "/receiver/v1/http/test");
        return client;
    }

    @Test
    public void statisticsArePostedToTheCollectorWithTheUserAgent() throws Exception {
        SumoLogicMonitoringClient client = client();

        client.counter("mediaResolved", 1, "p0123456");

        assertEquals("POST mediaResolved.count=1 source=p0123456 userAgent=smp/1.0", posted.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void heartBeatRepostsOnlyTheLatestValueOfEachGauge() throws Exception {
        SumoLogicMonitoringClient client = client();
        client.gauge("videoBitrate", "800");
        client.gauge("videoBitrate", "1200");
        client.gauge("audioBitrate", "96");
        // audioBitrate is set and then reset, so the heartbeat must leave it out.
        client.gaugeReset("audioBitrate");

        // Runs the captured runnable on the test thread, as one periodic tick would.
        heartBeat.run();

        // Two values for videoBitrate must give one post carrying the later value.
        assertEquals("POST videoBitrate.gauge=1200 userAgent=smp/1.0", posted.poll(10, TimeUnit.SECONDS));
        // Any second post within half a second fails the test, so neither the earlier value nor
        // the reset gauge may be sent separately.
        assertEquals(null, posted.poll(500, TimeUnit.MILLISECONDS));
    }
}
