/*
 * Reports each play intent with the identity and type of the current media. A metadata listener
 * caches the latest MediaMetadata from the player. The PlayIntent consumer reads that cache and
 * passes the content identifier, AV type and media type to trackIntentToPlay.
 */
package uk.co.quarator.smpan.avmonitoring;

import sh.EventBus;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;

class IntentToPlayHandler {

    private MediaMetadata metadata;
    private final EventBus.Consumer<PlayIntent> consumer;

    IntentToPlayHandler(SMP smp, final CommonAvReporting commonAvReporting, EventBus eventBus) {
        smp.addMetadataListener(new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                IntentToPlayHandler.this.metadata = metadata;
            }
        });

        consumer = new EventBus.Consumer<PlayIntent>() {
            @Override
            public void invoke(PlayIntent event) {
                // Precondition: a metadata update must come before the first PlayIntent, because
                // metadata starts null and is dereferenced here.
                MediaContentIdentifier mediaContentIdentified = metadata.getMediaContentIdentified();
                MediaMetadata.MediaAvType avType = metadata.getMediaAvType();
                MediaMetadata.MediaType mediaType = metadata.getMediaType();
                commonAvReporting.trackIntentToPlay(mediaContentIdentified, avType, mediaType);
            }
        };

        eventBus.subscribe(PlayIntent.class, consumer);
    }
}
