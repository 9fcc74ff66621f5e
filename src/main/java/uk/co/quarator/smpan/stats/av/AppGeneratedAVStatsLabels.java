package uk.co.quarator.smpan.stats.av;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Labels the app adds to its AV statistics; a copy that cannot be changed.
 */
public final class AppGeneratedAVStatsLabels {
    private final Map<String, String> labels;

    private AppGeneratedAVStatsLabels(Map<String, String> labels) {
        this.labels = Collections.unmodifiableMap(new HashMap<>(labels));
    }

    public static AppGeneratedAVStatsLabels createImmutableAppGeneratedAVStatsLabelsFromMap(Map<String, String> labels) {
        return new AppGeneratedAVStatsLabels(labels);
    }

    public Map<String, String> getLabels() {
        return labels;
    }
}
