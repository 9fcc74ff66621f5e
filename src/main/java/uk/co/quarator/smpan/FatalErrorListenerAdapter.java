package uk.co.quarator.smpan;

import sh.a_2;

import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.resolution.AvailableCDNsExhaustedEvent;
import uk.co.quarator.smpan.media.resolution.MediaResolverErrorEvent;
import uk.co.quarator.smpan.playercontroller.fsm.StateTransitionEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;

public class FatalErrorListenerAdapter {
    private final a_2.b_2<StopInvokedEvent> stopInvokedConsumer;
    private final a_2.b_2<MediaResolverErrorEvent> mediaResolverErrorConsumer;
    private final a_2.b_2<AvailableCDNsExhaustedEvent> availableCDNsExhaustedEventConsumer;
    private final a_2.b_2<StateTransitionEvent> leavingErrorStateConsumer;
    /**
     * Null when no fatal error is pending. Either resolver error sets it, and a later error
     * overwrites an earlier one.
     */
    private SMPError fatalErrorPayload = null;

    public FatalErrorListenerAdapter(final a_2 eventBus) {
        stopInvokedConsumer = new a_2.b_2<StopInvokedEvent>() {
            @Override
            public void invoke(StopInvokedEvent event) {
                fatalErrorPayload = null;
            }
        };

        leavingErrorStateConsumer = new a_2.b_2<StateTransitionEvent>() {
            @Override
            public void invoke(StateTransitionEvent event) {
                // Only a transition out of StateError clears the payload; other transitions leave
                // it unchanged.
                if (event.previousState instanceof StateError) {
                    fatalErrorPayload = null;
                }
            }
        };

        mediaResolverErrorConsumer = new a_2.b_2<MediaResolverErrorEvent>() {
            @Override
            public void invoke(MediaResolverErrorEvent event) {
                invokeFatalErrorListeners(event.smpError, eventBus);
            }
        };

        availableCDNsExhaustedEventConsumer = new a_2.b_2<AvailableCDNsExhaustedEvent>() {
            @Override
            public void invoke(AvailableCDNsExhaustedEvent event) {
                invokeFatalErrorListeners(event.smpError, eventBus);
            }
        };

        // Each consumer is passed with the event class it handles; the fields keep these consumers
        // referenced.
        eventBus.g(StopInvokedEvent.class, stopInvokedConsumer);
        eventBus.g(MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
        eventBus.g(AvailableCDNsExhaustedEvent.class, availableCDNsExhaustedEventConsumer);
        eventBus.g(StateTransitionEvent.class, leavingErrorStateConsumer);
    }

    private void invokeFatalErrorListeners(SMPError smpError, a_2 eventBus) {
        // The payload is stored before the event is posted, so it is already set when the event
        // goes out.
        fatalErrorPayload = smpError;

        eventBus.c(new FatalErrorInvokedEvent());
    }

    public static final class FatalErrorInvokedEvent { }
}
