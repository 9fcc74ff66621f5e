package media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.content.ContentItem;
import app.content.ContentSection;
import app.distribution.WeightBalancer;
import mediaselector.DateProvider;

/**
 * One media item of a selector answer (a bitrate/encoding of the content) and its connections in
 * the order they are tried. resolve hands out the first connection; each resolveFailover moves to
 * the next one, through the wait registry (backoff), and starts again from the first while the
 * timeout since the first failover has not passed; then the connections are exhausted.
 */
public class MediaEntry {

    /**
     * Receives the connection to use, or the news that none is left.
     */
    public interface ConnectionListener {
        void connectionResolved(MediaFilter connection);

        void connectionsExhausted();
    }

    /**
     * Called by the wait registry when a waiting connection may be used.
     */
    public interface ResolutionCallback {
        void connectionResolved(MediaFilter connection);
    }

    private final Integer bitrate;
    private List<MediaFilter> connections;
    private final DateProvider dateProvider;
    private final Timeout timeout;
    private final connection.retry.ConnectionListener resolver;
    private int current;
    private Date failoverStart;

    private MediaEntry(Integer bitrate, List<MediaFilter> connections, DateProvider dateProvider, Timeout timeout, connection.retry.ConnectionListener resolver) {
        this.bitrate = bitrate;
        this.connections = connections;
        this.dateProvider = dateProvider;
        this.timeout = timeout;
        this.resolver = resolver;
    }

    /**
     * Reads a parsed section: bitrate (name) and each item's href (imageUrl), supplier (audioUrl),
     * transferFormat (text), protocol (description), priority (title) and dpw (label).
     */
    public static MediaEntry create(ContentSection section, DateProvider dateProvider, Timeout timeout, connection.retry.ConnectionListener resolver) {
        List<MediaFilter> connections = new ArrayList<>();
        for (ContentItem item : section.getItems()) {
            connections.add(new MediaFilter(item.getImageUrl(), item.getAudioUrl(), item.getText(), item.getDescription(),
                    toInteger(item.getTitle()), toInteger(item.getLabel())));
        }
        return new MediaEntry(toInteger(section.getName()), connections, dateProvider, timeout, resolver);
    }

    private static Integer toInteger(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A copy of the entry holding only the connections that meet the criteria.
     */
    public static MediaEntry withCriteria(MediaEntry entry, MediaFilter.Criteria criteria) {
        List<MediaFilter> matching = new ArrayList<>();
        for (MediaFilter connection : entry.connections) {
            if (criteria.matches(connection)) {
                matching.add(connection);
            }
        }
        return new MediaEntry(entry.bitrate, matching, entry.dateProvider, entry.timeout, entry.resolver);
    }

    /**
     * True when at least one connection meets the criteria.
     */
    public boolean matches(MediaFilter.Criteria criteria) {
        for (MediaFilter connection : connections) {
            if (criteria.matches(connection)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The entry's bitrate: a higher one is the better choice. Null when the answer gave none.
     */
    public Integer getPriority() {
        return bitrate;
    }

    /**
     * Orders (and drops out-of-range) connections by priority and weight.
     */
    public void setBalancer(WeightBalancer balancer) {
        connections = balancer.balance(new ArrayList<>(connections));
    }

    public List<MediaFilter> getMediaList() {
        return connections;
    }

    /**
     * Moves the connections of the given transfer formats to the front, in the given order; the
     * order among connections of one format is kept, other formats go last.
     */
    public void prioritize(final String[] transferFormats) {
        List<MediaFilter> sorted = new ArrayList<>(connections);
        Collections.sort(sorted, new Comparator<MediaFilter>() {
            @Override
            public int compare(MediaFilter a, MediaFilter b) {
                return indexOf(transferFormats, a.getTransferFormat()) - indexOf(transferFormats, b.getTransferFormat());
            }
        });
        connections = sorted;
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return values.length;
    }

    public void resolve(ConnectionListener listener) {
        current = 0;
        failoverStart = null;
        if (connections.isEmpty()) {
            listener.connectionsExhausted();
        } else {
            listener.connectionResolved(connections.get(0));
        }
    }

    public void resolveFailover(final ConnectionListener listener) {
        Date now = dateProvider.currentDate();
        if (failoverStart == null) {
            failoverStart = now;
        }
        current++;
        if (current >= connections.size()) {
            if (connections.isEmpty() || now.getTime() - failoverStart.getTime() >= timeout.toMillis()) {
                listener.connectionsExhausted();
                return;
            }
            current = 0;
        }
        resolver.onConnectionWaiting(connections.get(current), new ResolutionCallback() {
            @Override
            public void connectionResolved(MediaFilter connection) {
                listener.connectionResolved(connection);
            }
        });
    }
}
