package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePaused;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Reports each pause with the progress last announced before it (ProgressUpdate hands that on),
 * or with the paused state's own progress when none was announced.
 */
public final class TrackPaused implements EventBus.Consumer<StatePaused> {

    private final AVStatisticsProvider avStatisticsProvider;
    private MediaProgress lastProgress;

    public TrackPaused(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(StatePaused.class, this);
    }

    void progressAnnounced(MediaProgress progress) {
        lastProgress = progress;
    }

    @Override
    public void invoke(StatePaused event) {
        avStatisticsProvider.trackPaused(lastProgress != null ? lastProgress : event.getMediaProgress());
    }
}
