/*
 * Builds a live activity with an empty FrameLayout, loads a local test WAV into the player and
 * attaches the player to that container. It then clicks the single view the player adds.
 * PlayingFlag.await drives the main looper until the player reports Playing. The recursive
 * contains search checks the view tree for an AndroidPlayoutWindow while playing and again after
 * stop.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.co.quarator.smpan.TestWav;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidPlayoutWindow;

/**
 * The lesson screen's use of the player: a direct media URL attached to a view shows the
 * placeholder; a tap on it plays the media inside it, in the playout window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmpMediaPlayerEmbeddedTest {
    private final PlayerTestSupport.PlayingFlag playing = new PlayerTestSupport.PlayingFlag();

    @Test
    public void tappingThePlaceholderPlaysTheMediaInThePlayoutWindow() throws Exception {
        // setup runs the activity through create, start and resume, giving the container a live
        // window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        SmpMediaPlayer player = SmpMediaPlayer.getInstance();
        player.initialize(activity.getApplicationContext(), PlayerTestSupport.NO_ARTWORK);
        String url = TestWav.write(30000);
        player.addPlayingListener(playing);

        // The last argument is the direct file URL written by TestWav, so no media lookup is
        // involved.
        player.loadMedia("", "http://images.media.example/lesson.jpg", false, url);
        player.attachToView(container);
        // Runs the posted view work so the placeholder is in the container before counting;
        // exactly one child is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());

        container.getChildAt(0).performClick();
        // await returns after 10 s even if playback never starts, leaving the next assertion to
        // fail.
        playing.await();

        assertTrue(playing.on);
        assertTrue(contains(container, AndroidPlayoutWindow.class));
        player.stop();
        // Idles so the removal posted by stop has run before the tree is searched again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!contains(container, AndroidPlayoutWindow.class));
    }

    /**
     * Depth-first search that checks the root itself and stops at the first match.
     */
    private static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }
}
