package uk.co.quarator.smpan.stats.av;

import sh.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.StatisticsSender;

/**
 * Reports the end of the current content when playback is stopped or other content is loaded,
 * with the progress last announced; nothing when no progress was announced since the last report
 * or since the content ended, whose end TrackEnd reports.
 */
public final class TrackStoppedOrLoadingSomethingElse {

    private final AVStatisticsProvider avStatisticsProvider;
    private MediaProgress lastProgress;

    public TrackStoppedOrLoadingSomethingElse(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(MediaProgressEvent.class, new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent event) {
                lastProgress = event.mediaProgress;
            }
        });
        eventBus.subscribe(StateEnded.class, new EventBus.Consumer<StateEnded>() {
            @Override
            public void invoke(StateEnded event) {
                lastProgress = null;
            }
        });
        EventBus.Consumer<Object> ended = new EventBus.Consumer<Object>() {
            @Override
            public void invoke(Object event) {
                reportEnd();
            }
        };
        eventBus.subscribe(StopInvokedEvent.class, ended);
        eventBus.subscribe(LoadingAnotherPieceOfContent.class, ended);
    }

    private void reportEnd() {
        if (lastProgress != null) {
            avStatisticsProvider.trackEnd(lastProgress, StatisticsSender.CUSTOM_PARAMS);
            lastProgress = null;
        }
    }
}
