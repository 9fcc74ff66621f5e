/*
 * Times each spell of buffering and reports it to the monitoring client. It records
 * timeToBuffer.recovered if the playing state follows, or timeToBuffer.failed if a fatal error
 * comes first. Entering buffering stores a start time and subscribes both end listeners. Whichever
 * end listener fires first unsubscribes both. Only the buffering listener stays subscribed for the
 * object's whole life.
 */
package uk.co.quarator.smpan.monitoring;

import sh.EventBus;

import uk.co.quarator.smpan.FatalErrorListenerAdapter;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateBuffering;
import uk.co.quarator.smpan.playercontroller.fsm.states.StatePlaying;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

final class MonitorDurationOfBuffering {
    private final MonitoringClient monitoringClient;
    /**
     * Written on each buffering event, and read by both end listeners, which are only subscribed
     * after it is set.
     */
    private TimeStamp startBufferingTime;

    private final EventBus.Consumer<StatePlaying> statePlayingEventConsumer;
    private final EventBus.Consumer<StateBuffering> bufferingInvokedEventConsumer;

    private final EventBus.Consumer<FatalErrorListenerAdapter.FatalErrorInvokedEvent> fatalErrorStateConsumer;

    MonitorDurationOfBuffering(final Clock clock, MonitoringClient monitoringClient, final EventBus eventBus) {
        this.monitoringClient = monitoringClient;

        statePlayingEventConsumer = new EventBus.Consumer<StatePlaying>() {
            @Override
            public void invoke(StatePlaying stateEventRecord) {
                // Both end listeners are removed first, so a later fatal error cannot report a
                // second timer for the same spell.
                eventBus.unsubscribe(FatalErrorListenerAdapter.FatalErrorInvokedEvent.class, fatalErrorStateConsumer);
                eventBus.unsubscribe(StatePlaying.class, this);
                // The elapsed time is the current time minus the start. For example, a start of
                // 1000 and a current time of 3500 gives 2500.
                TimeStamp loadingTime = clock.time().subtracting(startBufferingTime);
                bufferingEnded(loadingTime);
            }
        };

        bufferingInvokedEventConsumer = new EventBus.Consumer<StateBuffering>() {
            @Override
            public void invoke(StateBuffering stateEventRecord) {
                startBufferingTime = clock.time();
                // A repeated buffering event before an end event overwrites the start time, so the
                // reported interval runs from the latest buffering event.
                eventBus.subscribe(StatePlaying.class, statePlayingEventConsumer);
                eventBus.subscribe(FatalErrorListenerAdapter.FatalErrorInvokedEvent.class, fatalErrorStateConsumer);

                long mediaPositionInMilliseconds = stateEventRecord.getMediaProgress().getPositionInMilliseconds();
                bufferingStarted(mediaPositionInMilliseconds);
            }
        };

        // The two listeners above refer to this consumer through its field, which is read when
        // they run. By then this assignment has already happened.
        fatalErrorStateConsumer = new EventBus.Consumer<FatalErrorListenerAdapter.FatalErrorInvokedEvent>() {
            @Override
            public void invoke(FatalErrorListenerAdapter.FatalErrorInvokedEvent event) {
                eventBus.unsubscribe(FatalErrorListenerAdapter.FatalErrorInvokedEvent.class, this);
                eventBus.unsubscribe(StatePlaying.class, statePlayingEventConsumer);
                TimeStamp loadingTime = clock.time().subtracting(startBufferingTime);
                bufferingEndedWithFailure(loadingTime);
            }
        };

        eventBus.subscribe(StateBuffering.class, bufferingInvokedEventConsumer);
    }

    private void bufferingStarted(long mediaPositionInMilliseconds) {

    }

    private void bufferingEndedWithFailure(TimeStamp timeStamp) {
        monitoringClient.timer("timeToBuffer.failed", timeStamp);
    }

    private void bufferingEnded(TimeStamp timeStamp) {
        monitoringClient.timer("timeToBuffer.recovered", timeStamp);
    }
}
