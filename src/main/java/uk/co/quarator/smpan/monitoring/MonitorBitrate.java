/*
 * Drives a videoBitrate gauge on the monitoring client from bus events. Each video encoding
 * metadata event sets the gauge to its bitrate, and entering the unprepared or ended state resets
 * it. The constructor makes all three subscriptions, and each subscribed consumer is kept in a
 * field.
 */
package uk.co.quarator.smpan.monitoring;

import sh.EventBus;

import uk.co.quarator.smpan.playercontroller.fsm.states.StateEnded;
import uk.co.quarator.smpan.playercontroller.fsm.states.StateUnprepared;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

public class MonitorBitrate {
    private final MonitoringClient monitoringClient;
    private final String videoBitrate_metric_name = "videoBitrate";
    private EventBus.Consumer<VideoMediaEncodingMetadata> setsGagueToCurrentBitrate;
    private EventBus.Consumer<StateUnprepared> resetsGauge;
    private EventBus.Consumer<StateEnded> resetsGaugeWhenFinished;

    public MonitorBitrate(MonitoringClient monitoringClient, EventBus eventBus) {
        this.monitoringClient = monitoringClient;
        recordCurrentBitrate(eventBus);
        resetGaugeOnIdle(eventBus);
        resetGaugeOnFinished(eventBus);
    }

    private void notPlayingBitrate() {
        monitoringClient.gaugeReset(videoBitrate_metric_name);
    }

    private void playingBitrate(int bitrate) {
        // The bitrate is sent as its decimal string, so 1500000 is sent as "1500000".
        monitoringClient.gauge(videoBitrate_metric_name, String.valueOf(bitrate));
    }

    private void recordCurrentBitrate(EventBus eventBus) {
        setsGagueToCurrentBitrate = new EventBus.Consumer<VideoMediaEncodingMetadata>() {
            @Override
            public void invoke(VideoMediaEncodingMetadata newBitrate) {
                int bitrate = newBitrate.mediaBitrate().bitrate();
                // A zero bitrate is skipped rather than reset, so the gauge keeps the last nonzero
                // value until an unprepared or ended state clears it.
                if (bitrate != 0) {
                    playingBitrate(bitrate);
                }
            }
        };
        eventBus.subscribe(VideoMediaEncodingMetadata.class, setsGagueToCurrentBitrate);
    }

    private void resetGaugeOnFinished(EventBus eventBus) {
        resetsGaugeWhenFinished = new EventBus.Consumer<StateEnded>() {
            @Override
            public void invoke(StateEnded stateEnded) {
                // Reaching the end clears the gauge, so a finished player does not keep showing
                // its last bitrate.
                notPlayingBitrate();
            }
        };

        eventBus.subscribe(StateEnded.class, resetsGaugeWhenFinished);
    }

    private void resetGaugeOnIdle(EventBus eventBus) {
        resetsGauge = new EventBus.Consumer<StateUnprepared>() {
            @Override
            public void invoke(StateUnprepared stateUnprepared) {
                notPlayingBitrate();
            }
        };
        eventBus.subscribe(StateUnprepared.class, resetsGauge);
    }
}
