// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.dash.mpd;

import java.util.Collections;
import java.util.List;

/**
 * A parsed DASH manifest: whether it is live, its duration and its periods.
 */
public class MediaPresentationDescription {
    public final boolean dynamic;
    /** Duration in milliseconds, or -1 when the manifest gives none. */
    public final long duration;
    public final UtcTimingElement utcTiming;
    private final List<Period> periods;

    public MediaPresentationDescription(boolean dynamic, long duration, UtcTimingElement utcTiming, List<Period> periods) {
        this.dynamic = dynamic;
        this.duration = duration;
        this.utcTiming = utcTiming;
        this.periods = Collections.unmodifiableList(periods);
    }

    public final int getPeriodCount() {
        return periods.size();
    }

    public final Period getPeriod(int index) {
        return periods.get(index);
    }
}
