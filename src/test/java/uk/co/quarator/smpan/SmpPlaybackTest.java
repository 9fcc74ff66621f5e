/*
 * Drives an SMP through Robolectric's main looper. Listeners append each state name, progress
 * event and action string to lists as they fire. The test loads and plays a temporary WAV file
 * from TestWav, then pumps the looper until "playing" is seen or ten seconds pass. It then
 * advances the looper clock three more seconds so progress can build up, checks the lists, stops
 * the player and checks that "stopped" arrived.
 */
package uk.co.quarator.smpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.useragent.UserAgent;
import stats.LoggingAVStatisticsProvider;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaContentProgressiveUrl;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * The player built as app.player.SmpMediaPlayer builds it plays a progressive URL: loading, then
 * playing with advancing progress, then stopped; the load is counted as a play action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmpPlaybackTest {
    /**
     * State names are kept in the order the callbacks fired, and the asserts compare the whole
     * list, so an extra or repeated callback fails them.
     */
    private final List<String> states = new ArrayList<>();
    private final List<MediaProgress> progress = new ArrayList<>();
    /**
     * Holds the toString of each action passed to the lambda given to SMPBuilder.create; the
     * params are ignored.
     */
    private final List<String> actions = new ArrayList<>();

    @Test
    public void progressiveUrlGoesFromLoadingToPlayingWithAdvancingProgressThenStops() throws Exception {
        UserAgent userAgent = new UserAgent("LearningEnglish", "1.0");
        // 60000 one-byte samples at 1000 a second make a 60-second file, which is why the end time
        // asserted below is 60000 ms.
        String url = TestWav.write(60000);

        SMP smp = SMPBuilder.create(RuntimeEnvironment.getApplication(), userAgent,
                (action, params) -> actions.add(action.toString())).build();
        smp.addLoadingListener(new SMPObservable.PlayerState.Loading() {
            @Override
            public void loading() {
                states.add("loading");
            }

            @Override
            public void leavingLoading() {
            }
        });
        smp.addPlayingListener(new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                states.add("playing");
            }

            @Override
            public void leavingPlaying() {
            }
        });
        smp.addStoppingListener(new SMPObservable.PlayerState.Stopped() {
            @Override
            public void stopped() {
                states.add("stopped");
            }
        });
        smp.addProgressListener(new SMPObservable.ProgressListener() {
            @Override
            public void progress(MediaProgress mediaProgress) {
                progress.add(mediaProgress);
            }
        });

        smp.load(PlayRequest.create(new MediaContentProgressiveUrl(url, ""), MediaMetadata.MediaType.ONDEMAND,
                MediaMetadata.MediaAvType.AUDIO, new LoggingAVStatisticsProvider()).build());
        smp.play();
        // Each idle() runs only the main-looper tasks already due, so the loop repeats with 5 ms
        // real sleeps. After 10 s without "playing" it gives up, and the first assert then fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (!states.contains("playing") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Moves the looper's clock forward three seconds and runs the tasks due in that span, so
        // progress callbacks can fire and the position can move on.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        // Checked before stop, so exactly loading and then playing must have fired by now, once
        // each.
        assertEquals(Arrays.asList("loading", "playing"), states);
        assertTrue(actions.toString(), actions.contains("positiveActionPerformed::play"));
        assertTrue(progress.size() >= 2);
        MediaProgress last = progress.get(progress.size() - 1);
        // Compares only the first and last events, so the position must have advanced overall but
        // not at every step.
        assertTrue(last.getPositionInMilliseconds() > progress.get(0).getPositionInMilliseconds());
        assertEquals(60000, last.getEndTimeInMilliseconds());

        smp.stop();
        // Runs the stop callback before the final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loading", "playing", "stopped"), states);
    }
}
