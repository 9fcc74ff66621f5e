/*
 * Subscribes itself to LoadInvokedEvent when built, and for each load calls the provider's
 * seven-argument newSessionStarted with a new random UUID string, the player version and the
 * content details copied from the event.
 */
package uk.co.quarator.smpan.stats.av;

import java.util.UUID;

import sh.EventBus;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;

/**
 * Starts a new stats session, under a new random identifier, each time content is loaded.
 */
public final class NewSessionStarted implements EventBus.Consumer<LoadInvokedEvent> {

    private final AVStatisticsProvider avStatisticsProvider;

    public NewSessionStarted(AVStatisticsProvider avStatisticsProvider, EventBus eventBus) {
        this.avStatisticsProvider = avStatisticsProvider;
        eventBus.subscribe(LoadInvokedEvent.class, this);
    }

    @Override
    public void invoke(LoadInvokedEvent event) {
        // A new UUID per event gives two loads of the same content two session identifiers.
        avStatisticsProvider.newSessionStarted(UUID.randomUUID().toString(), SMP.PlayerMetadata.VERSION,
                event.getMediaContentIdentifier(), event.getMediaContentEpisodePid(), event.getMediaAvType(),
                event.getMediaType(), event.getAppGeneratedAVStatsLabels());
    }
}
