/*
 * Passes resolution results on to a wrapped callback until a StopInvokedEvent arrives on the event
 * bus, then drops them. The constructor subscribes the stop consumer. Each callback method checks
 * the shared cancelled flag before forwarding.
 */
package uk.co.quarator.smpan.media.resolution;

import sh.EventBus;

import uk.co.quarator.smpan.domainEvents.StopInvokedEvent;
import uk.co.quarator.smpan.media.errors.SMPError;

class SelfCancellingMediaResolutionCallback implements MediaResolutionCallback{

    /**
     * Only the stop consumer sets this, and nothing clears it, so one stop silences both success
     * and failure for the rest of this object's life.
     */
    private boolean cancelled = false;

    private final EventBus eventBus;

    private MediaResolutionCallback mediaResolutionCallback;

    public SelfCancellingMediaResolutionCallback(MediaResolutionCallback mediaResolutionCallback, EventBus eventBus) {
        this.eventBus = eventBus;
        registerStopConsumer();
        this.mediaResolutionCallback = mediaResolutionCallback;
    }

    private void registerStopConsumer() {
        eventBus.subscribe(StopInvokedEvent.class, consumer);
    }

    @Override
    public void mediaResolutionFailure(SMPError smpError) {
        if (!cancelled) {
            mediaResolutionCallback.mediaResolutionFailure(smpError);
        }
    }

    @Override
    public void mediaResolutionSuccessful(ContentConnections mediaContentIdentifier) {
        if (!cancelled) {
            mediaResolutionCallback.mediaResolutionSuccessful(mediaContentIdentifier);
        }
    }

    /**
     * Field initializers run before the constructor body, so this consumer already exists when the
     * constructor subscribes it.
     */
    public EventBus.Consumer<StopInvokedEvent> consumer = new EventBus.Consumer<StopInvokedEvent>() {
        @Override
        public void invoke(StopInvokedEvent stopInvokedEvent) {
            cancelled = true;
        }
    };
}
