/*
 * Subscribes itself to MediaProgressEvent when built and forwards each event's progress to
 * TrackPaused.progressAnnounced, so TrackPaused sees every progress tick posted after that.
 */
package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;

/**
 * Hands each announced progress on to TrackPaused.
 */
public final class ProgressUpdate implements EventBus.Consumer<MediaProgressEvent> {

    private final TrackPaused trackPaused;

    public ProgressUpdate(TrackPaused trackPaused, EventBus eventBus) {
        this.trackPaused = trackPaused;
        eventBus.subscribe(MediaProgressEvent.class, this);
    }

    @Override
    public void invoke(MediaProgressEvent event) {
        trackPaused.progressAnnounced(event.mediaProgress);
    }
}
