/*
 * Wires the AV monitoring pieces together around one shared HeartbeatBuilder, so every handler
 * reports from the same snapshot of metadata, connection, progress and bitrate. A loading error is
 * tracked as an errored heartbeat together with the error itself. The state machine is installed
 * as the beater's listener, so timed beats flow into HeartBeatSender.
 */
package uk.co.quarator.smpan.avmonitoring;

import sh.EventBus;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.playercontroller.LoadingErrorEvent;

public class TelemetryManager {
	final PlaySuccessStatHandler playSuccessStatHandler;
    private final CAVRAttemptingACDNFailover CAVRAttemptingACDNFailover;
    private EventBus.Consumer<LoadingErrorEvent> loadingErrorEventConsumer;

    public TelemetryManager(SMP smp, CommonAvReporting commonAvReporting, EventBus eventBus, CommonAvReportingBeater commonAvReportingBeater) {

        // Created first because every handler below takes it as an argument.
        final HeartbeatBuilder heartbeatBuilder = new HeartbeatBuilder(smp, eventBus);
        new IntentToPlayHandler(smp, commonAvReporting, eventBus);
        new ErrorStatHandler(smp, commonAvReporting, heartbeatBuilder);

        loadingErrorEventConsumer = new EventBus.Consumer<LoadingErrorEvent>() {
            @Override
            public void invoke(LoadingErrorEvent event) {
                HeartBeat beat = heartbeatBuilder.makeErroredHeartbeat();
                commonAvReporting.trackError(beat, event.getError());
            }
        };

        eventBus.subscribe(LoadingErrorEvent.class, loadingErrorEventConsumer);
        CAVRAttemptingACDNFailover = new CAVRAttemptingACDNFailover(eventBus, commonAvReporting, heartbeatBuilder);
        playSuccessStatHandler = new PlaySuccessStatHandler(smp, commonAvReporting, eventBus, heartbeatBuilder);

        HeartBeatSender heartBeatSender = new HeartBeatSender(commonAvReporting, heartbeatBuilder);
        // With the periodic implementation, the listener is captured when scheduling starts, so it
        // has to be set before the first startBeating.
        commonAvReportingBeater.setBeatListener(new HeartbeatStateMachine(smp, eventBus, heartBeatSender, commonAvReportingBeater));
    }
}
