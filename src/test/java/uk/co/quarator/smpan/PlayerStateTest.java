/*
 * Builds a player with SMPBuilder against a WAV file from TestWav and records state changes in
 * `states`, the latest progress in `lastProgress` and end reports in `ends`. The test loads the
 * file and plays until playing is reported, then drives time with the main looper's idleFor: two
 * seconds of play, a pause held for two seconds, a resume, then four more seconds. It checks that
 * progress resumed near the paused position, the exact order of states and that a stop after the
 * end adds no second end report.
 */
package uk.co.quarator.smpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.useragent.UserAgent;
import stats.LoggingAVStatisticsProvider;
import stats.NoOpUserInteractionStatisticsProvider;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaContentProgressiveUrl;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * Player state rules: a pause holds the position, play resumes from it, and playback that reaches
 * the end of the media ends, reporting its end once even when stopped afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayerStateTest {
    /**
     * Only entering a state is recorded; leavingPlaying adds nothing.
     */
    private final List<String> states = new ArrayList<>();
    private MediaProgress lastProgress;
    /**
     * Counts trackEnd calls on the statistics provider passed to load.
     */
    private int ends;
    private SMP smp;
    private String url;

    @Before
    public void buildPlayer() throws Exception {
        UserAgent userAgent = new UserAgent("LearningEnglish", "1.0");
        url = TestWav.write(5000);
        smp = SMPBuilder.create(RuntimeEnvironment.getApplication(), userAgent, new NoOpUserInteractionStatisticsProvider()).build();
        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                states.add("playing");
            }

            @Override
            public void leavingPlaying() {
            }
        });
        smp.addPausedListener(new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                states.add("paused");
            }
        });
        smp.addEndedListener(new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                states.add("ended");
            }
        });
        smp.addProgressListener(new SMPObservable.ProgressListener() {
            @Override
            public void progress(MediaProgress mediaProgress) {
                lastProgress = mediaProgress;
            }
        });
    }

    @Test
    public void pauseHoldsThePositionAndPlayRunsOnToTheEnd() throws Exception {
        smp.load(PlayRequest.create(new MediaContentProgressiveUrl(url, ""), MediaMetadata.MediaType.ONDEMAND,
                MediaMetadata.MediaAvType.AUDIO, new LoggingAVStatisticsProvider() {
                    @Override
                    public void trackEnd(MediaProgress mediaProgress, Map<String, String> playerStates) {
                        ends++;
                    }
                }).build());
        smp.play();
        long deadline = System.currentTimeMillis() + 10000;
        // Waits in real time, up to ten seconds, running the looper every 5 ms, until the player
        // reports playing.
        while (!states.contains("playing") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        smp.pause();
        // Taken from the last progress callback before the pause took effect.
        long pausedAt = lastProgress.getPositionInMilliseconds();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);

        smp.play();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        long resumedProgress = lastProgress.getPositionInMilliseconds() - pausedAt;
        // E.g. paused at 2000 ms and reporting 2500 ms after 600 ms of play gives 500: above zero
        // shows play resumed from the held position, and below 1200 shows the two paused seconds
        // were not counted.
        assertTrue("resumed " + resumedProgress + " ms after the paused position", resumedProgress > 0 && resumedProgress < 1200);
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);

        // An exact list, so a repeated pause, a missing resume or no end fails it.
        assertEquals(Arrays.asList("playing", "paused", "playing", "ended"), states);
        smp.stop();
        shadowOf(Looper.getMainLooper()).idle();
        // The stop after the end must not make the provider report a second end.
        assertEquals(1, ends);
    }
}
