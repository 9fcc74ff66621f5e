/*
 * Loads a local WAV with the full-screen flag set and calls openFullScreen, which under
 * Robolectric only records a start intent. The test builds FullScreenPlayoutActivity from that
 * same intent and checks that its playout container holds the AndroidPlayoutWindow. It then plays
 * until PlayingFlag reports Playing, and presses Back.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.TestWav;
import uk.co.quarator.smpan.ui.fullscreen.FullScreenPlayoutActivity;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidPlayoutWindow;

/**
 * Full-screen playback: openFullScreen starts the full-screen screen, which shows the playout
 * window and plays; Back stops playback and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmpMediaPlayerFullScreenTest {
    private final PlayerTestSupport.PlayingFlag playing = new PlayerTestSupport.PlayingFlag();

    @Test
    public void openFullScreenPlaysInTheFullScreenScreenAndBackStops() throws Exception {
        SmpMediaPlayer player = SmpMediaPlayer.getInstance();
        player.initialize(RuntimeEnvironment.getApplication(), PlayerTestSupport.NO_ARTWORK);
        String url = TestWav.write(30000);
        player.addPlayingListener(playing);

        // The third argument is true here, unlike in the embedded and notification tests, and
        // openFullScreen follows without load or a view.
        player.loadMedia("", "", true, url);
        player.openFullScreen();
        // Returns the recorded intent, or null if no activity start was requested.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FullScreenPlayoutActivity.class.getName(), started.getComponent().getClassName());

        // The activity receives the intent the player sent; setup runs create, start and resume so
        // the playout window is in place.
        ActivityController<FullScreenPlayoutActivity> controller = Robolectric.buildActivity(FullScreenPlayoutActivity.class, started).setup();
        ViewGroup container = controller.get().findViewById(R.id.smp_playout_container);
        assertTrue(container.getChildAt(0) instanceof AndroidPlayoutWindow);
        player.play();
        playing.await();
        assertTrue(playing.on);

        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After Back only the finishing state is checked; the idle before it runs the work that
        // Back posts.
        assertTrue(controller.get().isFinishing());
    }
}
