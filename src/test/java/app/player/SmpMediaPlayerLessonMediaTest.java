/*
 * Starts a local MediaSelectorServer for the one test and stops it in finally, even when an
 * assertion fails. The player loads media by vpid with no URL, and a listener records the latest
 * progress. Playback length is checked by moving the main looper's clock: one second before the
 * end playback continues, and just past the end it has stopped.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import mediaselectorserver.MediaSelectorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * A lesson's media as the lesson screen plays it: the vpid goes through the media selector
 * replacement to the file it serves (the lesson's 6 minutes), and playback lasts that file's length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmpMediaPlayerLessonMediaTest {
    private final PlayerTestSupport.PlayingFlag playing = new PlayerTestSupport.PlayingFlag();
    /**
     * Overwritten by each progress callback, so it holds the most recent one.
     */
    private MediaProgress lastProgress;

    @Test
    public void lessonVpidPlaysForTheLengthOfTheServedMedia() throws Exception {
        MediaSelectorServer selector = MediaSelectorServer.start(MediaSelectorServer.DEFAULT_PORT);
        try {
            SmpMediaPlayer player = SmpMediaPlayer.getInstance();
            player.initialize(RuntimeEnvironment.getApplication(), PlayerTestSupport.NO_ARTWORK);
            player.addPlayingListener(playing);
            player.addProgressListener(progress -> lastProgress = progress);

            // A vpid and a null URL, so the media is found through the selector server.
            player.loadMedia("p0h1ab12", "", false, null);
            player.load();
            player.play();
            playing.await();
            assertTrue(playing.on);
            // 360000 ms is 360 s.
            assertEquals(360000, lastProgress.getEndTimeInMilliseconds());

            // idleFor advances the looper clock and runs whatever falls due; 359 s is just short
            // of the 360 s end.
            shadowOf(Looper.getMainLooper()).idleFor(359, TimeUnit.SECONDS);
            assertTrue(playing.on);
            // 359 + 2 = 361 s passes the end, so Playing has been left.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            assertTrue(!playing.on);
        } finally {
            selector.stop();
        }
    }
}
