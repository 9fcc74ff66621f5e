/*
 * Decides which heartbeat to send, and when, from player state and lifecycle events. Bus events
 * and player listeners flip three flags: whether the initial heartbeat for the current play intent
 * went out, whether the ended heartbeat for the current run went out, and whether playback is
 * paused. The beater calls beat on its schedule, and beat checks the flags and delegates the
 * sending to HeartBeatSender. Stop, end, load and error events each reset the beater.
 */
package uk.co.quarator.smpan.avmonitoring;

import sh.EventBus;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.domainEvents.PlayIntent;
import uk.co.quarator.smpan.media.resolution.LoadInvokedEvent;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateError;

class HeartbeatStateMachine implements BeatListener {

    private final HeartBeatSender heartBeatSender;
    private final CommonAvReportingBeater commonAvReportingBeater;
    /**
     * Every PlayIntent resets it, so the first unpaused beat after each intent sends the initial
     * heartbeat and later beats send the regular one.
     */
    private boolean sentInitialHeartbeat;
    /**
     * When true, no ended heartbeat is sent. An error sets it without sending, so a stop or end
     * after an error sends nothing until a load or a playback start clears it.
     */
    private boolean endHeartbeatSent;
    private boolean paused;

    private EventBus.Consumer<LoadInvokedEvent> loadInvokedEventConsumer;
    private EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedConsumer;
    private EventBus.Consumer<StateError> errorConsumer;
    private EventBus.Consumer<PlayIntent> intentToPlayConsumer;

    HeartbeatStateMachine(SMP smp, EventBus eventBus, HeartBeatSender heartBeatSender, CommonAvReportingBeater commonAvReportingBeater) {
        this.heartBeatSender = heartBeatSender;
        this.commonAvReportingBeater = commonAvReportingBeater;

        registerConsumers(eventBus);
        registerListeners(smp);
    }

    private void registerConsumers(EventBus eventBus) {
        loadInvokedEventConsumer = new EventBus.Consumer<LoadInvokedEvent>() {
            @Override
            public void invoke(LoadInvokedEvent loadInvokedEvent) {
                endHeartbeatSent = false;
                commonAvReportingBeater.reset();
            }
        };

        playbackCommencedConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
            @Override
            public void invoke(PlaybackCommencedEvent event) {
                commonAvReportingBeater.startBeating();
                // Re-arms the ended heartbeat so that each commenced playback can report one end.
                endHeartbeatSent = false;
            }
        };

        errorConsumer = new EventBus.Consumer<StateError>() {
            @Override
            public void invoke(StateError event) {
                commonAvReportingBeater.reset();
                endHeartbeatSent = true;
            }
        };

        intentToPlayConsumer = new EventBus.Consumer<PlayIntent>() {
            @Override
            public void invoke(PlayIntent playIntent) {
                sentInitialHeartbeat = false;
            }
        };

        eventBus.subscribe(LoadInvokedEvent.class, loadInvokedEventConsumer);
        eventBus.subscribe(PlaybackCommencedEvent.class, playbackCommencedConsumer);
        eventBus.subscribe(StateError.class, errorConsumer);
        eventBus.subscribe(PlayIntent.class, intentToPlayConsumer);
    }

    private void registerListeners(SMP smp) {
        smp.addStoppingListener(new SMPObservable.PlayerState.Stopped() {
            @Override
            public void stopped() {
                sendHeartbeatForEndingContent();
            }
        });

        smp.addEndedListener(new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                sendHeartbeatForEndingContent();
            }
        });

        smp.addPausedListener(new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                paused = true;
            }
        });

        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {
            @Override
            public void leavingPlaying() {}

            @Override
            public void playing() {
                paused = false;
            }
        });
    }

    private void sendHeartbeatForEndingContent() {
        // Stopped and Ended can both fire for one run. The flag lets only the first of them send
        // an ended heartbeat, while the beater is reset on every call.
        if(!endHeartbeatSent) {
            heartBeatSender.sendEndedHeartbeat();
            endHeartbeatSent = true;
        }

        commonAvReportingBeater.reset();
    }


    @Override
    public void beat() {
        // Beats that land while paused are dropped, not deferred, so a pause does not use up the
        // initial heartbeat.
        if (!paused) {
            sendTimedHeartbeat();
        }
    }

    private void sendTimedHeartbeat() {
        if (sentInitialHeartbeat) {
            heartBeatSender.sendHeartbeat();
        }
        else {
            heartBeatSender.sendInitialHeartbeat();
            sentInitialHeartbeat = true;
        }
    }
}
