/*
 * Tests media selection without a network. JSON built by small string helpers goes through
 * MediaSelectionParser and MediaSelection.fromResponse, together with a weight source fixed at
 * 100, a clock the tests move by setting now, Timeout.of(1) and a shared ConnectionWaitRegistry.
 * The registry's scheduler records each requested wait and runs the handler at once, so retry
 * delays can be read from waits without sleeping. JUnit creates a new instance for each test, so
 * waits and now start empty and at zero every time.
 */
package mediaselector;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import app.distribution.WeightSource;
import connection.retry.ConnectionWaitRegistry;
import connection.retry.ExponentialBackoff;
import connection.retry.Scheduler;
import logging.NoOpLogger;
import media.MediaEntry;
import media.MediaFilter;
import media.Timeout;

public class MediaSelectionTest {
    /**
     * Waits handed to the scheduler, in call order.
     */
    private final List<Long> waits = new ArrayList<>();
    /**
     * 500 is the cap: the retry test expects 200, 400 and then 500 instead of 800 for a single
     * connection.
     */
    private final ConnectionWaitRegistry registry = new ConnectionWaitRegistry(new ExponentialBackoff(), new Scheduler() {
        @Override
        public void schedule(Runnable resolveHandler, long waitMs) {
            waits.add(waitMs);
            resolveHandler.run();
        }
    }, 500, new NoOpLogger());
    /**
     * Milliseconds the clock reports; the failover test raises it to 1000 to pass the timeout.
     */
    private long now;
    private final DateProvider clock = new DateProvider() {
        @Override
        public Date currentDate() {
            return new Date(now);
        }
    };
    private final WeightSource noPromotion = new WeightSource() {
        @Override
        public Integer nextWeight() {
            return 100;
        }
    };

    /**
     * The supplier is "s" plus the priority, authExpires is empty and its offset 0. Values are
     * spliced in unescaped, so they must not contain quotes.
     */
    private static String connection(String priority, String format, String href) {
        return "{\"priority\":\"" + priority + "\",\"protocol\":\"https\",\"supplier\":\"s" + priority
                + "\",\"transferFormat\":\"" + format + "\",\"href\":\"" + href + "\",\"authExpires\":\"\",\"authExpiresOffset\":0}";
    }

    private static String media(String kind, String bitrate, String... connections) {
        return "{\"kind\":\"" + kind + "\",\"type\":\"t\",\"service\":\"s\",\"bitrate\":\"" + bitrate
                + "\",\"connection\":[" + String.join(",", connections) + "]}";
    }

    private MediaSelection parse(String... media) throws Exception {
        String json = "{\"media\":[" + String.join(",", media) + "]}";
        return MediaSelection.fromResponse(MediaSelectionParser.parse(json), noPromotion, clock, Timeout.of(1), registry);
    }

    @Test
    public void bestEntryAndPlayableConnectionsComeFirst() throws Throwable {
        // The captions entry is not a playback candidate but is still reachable as the first
        // caption. The two audio entries differ in bitrate and in transfer format.
        MediaSelection selection = parse(
                media("captions", "", connection("1", "plain", "http://c/1.xml")),
                media("audio", "128", connection("1", "hls", "https://x/hi.m3u8")),
                media("audio", "48", connection("1", "plain", "https://x/b.mp3"),
                        connection("2", "dash", "https://x/a.mpd"), connection("0", "plain", "https://x/off.mp3")));
        assertEquals("http://c/1.xml", selection.getFirstCaption().getMediaList().get(0).getUrl());
        MediaFilter.Criteria any = filter -> true;
        // getPriority reports the entry's bitrate here: 128 for the hls entry when every
        // connection is acceptable.
        assertEquals(Integer.valueOf(128), selection.select(any).getPriority());

        // Rejecting hls connections rules out the 128 entry, leaving the 48 one.
        MediaEntry playable = selection.select(filter -> !"hls".equals(filter.getTransferFormat()));
        assertEquals(Integer.valueOf(48), playable.getPriority());
        playable.prioritize(new String[]{"dash", "plain"});
        List<String> urls = new ArrayList<>();
        for (MediaFilter connection : playable.getMediaList()) {
            urls.add(connection.getUrl());
        }
        // priority 0 is out of range and dropped; dash goes before plain
        assertEquals(Arrays.asList("https://x/a.mpd", "https://x/b.mp3"), urls);
    }

    @Test
    public void retryWaitsDoublePerConnectionUpToTheCap() {
        // Arguments are URL, supplier, transfer format, protocol, priority and a final 0.
        MediaFilter a = new MediaFilter("http://a/1", "a", "plain", "http", 1, 0);
        MediaFilter b = new MediaFilter("http://b/1", "b", "plain", "http", 2, 0);
        MediaEntry.ResolutionCallback ignore = connection -> { };
        registry.onConnectionWaiting(a, ignore);
        registry.onConnectionWaiting(a, ignore);
        // A new but equal filter counts as the same connection, so its wait continues from 400 to
        // the capped 500, while b starts again at 200.
        registry.onConnectionWaiting(new MediaFilter("http://a/1", "a", "plain", "http", 1, 0), ignore);
        registry.onConnectionWaiting(b, ignore);
        assertEquals(Arrays.asList(200L, 400L, 500L, 200L), waits);
    }

    @Test
    public void failoverCyclesConnectionsUntilTheTimeoutThenIsExhausted() throws Exception {
        // Two connections, at priority 1 and 2, in one entry that any filter accepts.
        MediaEntry entry = parse(media("audio", "64", connection("1", "plain", "http://a/1"),
                connection("2", "plain", "http://b/1"))).select(filter -> true);
        final List<String> resolved = new ArrayList<>();
        MediaEntry.ConnectionListener listener = new MediaEntry.ConnectionListener() {
            @Override
            public void connectionResolved(MediaFilter connection) {
                resolved.add(connection.getUrl());
            }

            @Override
            public void connectionsExhausted() {
                resolved.add("exhausted");
            }
        };
        // resolve gives a. Each failover moves to the next connection and wraps from b back to a.
        // After now reaches 1000, one more failover still yields b, and only the next one reports
        // exhaustion.
        entry.resolve(listener);
        entry.resolveFailover(listener);
        entry.resolveFailover(listener);
        now = 1000;
        entry.resolveFailover(listener);
        entry.resolveFailover(listener);
        assertEquals(Arrays.asList("http://a/1", "http://b/1", "http://a/1", "http://b/1", "exhausted"), resolved);
    }
}
