/*
 * Watches the event bus for fatal playback errors and republishes them as one payload-free event,
 * while remembering the latest error in a field. Media resolver errors and CDN exhaustion both set
 * the field and then post FatalErrorInvokedEvent on the same bus. A stop command, or a transition
 * out of the error state, clears the field. All four subscriptions are made in the constructor, so
 * an instance reacts from the moment it is built.
 */
package uk.co.quarator.smpan;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playercontroller.fsm.StateTransitionEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;

public class FatalErrorListenerAdapter {
    private final EventBus.Consumer<StopInvokedEvent> stopInvokedConsumer;
    private final EventBus.Consumer<MediaResolverErrorEvent> mediaResolverErrorConsumer;
    private final EventBus.Consumer<AvailableCDNsExhaustedEvent> availableCDNsExhaustedEventConsumer;
    private final EventBus.Consumer<StateTransitionEvent> leavingErrorStateConsumer;
    /**
     * Null means no fatal error is outstanding; a second error before a stop replaces the first.
     */
    private SMPError fatalErrorPayload = null;

    public FatalErrorListenerAdapter(final EventBus eventBus) {
        stopInvokedConsumer = new EventBus.Consumer<StopInvokedEvent>() {
            @Override
            public void invoke(StopInvokedEvent event) {
                fatalErrorPayload = null;
            }
        };

        leavingErrorStateConsumer = new EventBus.Consumer<StateTransitionEvent>() {
            @Override
            public void invoke(StateTransitionEvent event) {
                // Only the previous state is checked: entering the error state leaves the field
                // alone, and leaving it clears it.
                if (event.previousState instanceof StateError) {
                    fatalErrorPayload = null;
                }
            }
        };

        mediaResolverErrorConsumer = new EventBus.Consumer<MediaResolverErrorEvent>() {
            @Override
            public void invoke(MediaResolverErrorEvent event) {
                invokeFatalErrorListeners(event.smpError, eventBus);
            }
        };

        availableCDNsExhaustedEventConsumer = new EventBus.Consumer<AvailableCDNsExhaustedEvent>() {
            @Override
            public void invoke(AvailableCDNsExhaustedEvent event) {
                invokeFatalErrorListeners(event.smpError, eventBus);
            }
        };

        eventBus.subscribe(StopInvokedEvent.class, stopInvokedConsumer);
        eventBus.subscribe(MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
        eventBus.subscribe(AvailableCDNsExhaustedEvent.class, availableCDNsExhaustedEventConsumer);
        eventBus.subscribe(StateTransitionEvent.class, leavingErrorStateConsumer);
    }

    private void invokeFatalErrorListeners(SMPError smpError, EventBus eventBus) {
        fatalErrorPayload = smpError;

        // The error is stored first and then the event is posted; the event itself carries no
        // data.
        eventBus.post(new FatalErrorInvokedEvent());
    }

    public static final class FatalErrorInvokedEvent { }
}
