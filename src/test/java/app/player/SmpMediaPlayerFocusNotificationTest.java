/*
 * Drives the player with no view: it loads a local WAV, plays it, and then inspects the shadowed
 * AudioManager for the focus request and its release. Robolectric records started services without
 * running them. So postedNotification creates AudioNotificationService with each recorded start
 * intent and reads back the notification it posts. The first action's title follows the player:
 * PAUSE while playing, PLAY after that action's PendingIntent is sent. After stop, the service is
 * stopped.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import uk.co.quarator.smpan.TestWav;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidNotificationFramework;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AudioNotificationService;

/**
 * Playing audio takes the audio focus and posts the playback notification (Pause); its Pause
 * button pauses, which gives the focus back and turns the notification to Play; stop removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmpMediaPlayerFocusNotificationTest {
    private final PlayerTestSupport.PlayingFlag playing = new PlayerTestSupport.PlayingFlag();

    @Test
    public void playingTakesFocusAndShowsTheNotificationWhosePauseButtonPauses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmpMediaPlayer player = SmpMediaPlayer.getInstance();
        player.initialize(app, PlayerTestSupport.NO_ARTWORK);
        player.addPlayingListener(playing);
        player.loadMedia("", "", false, TestWav.write(30000));
        // No view is attached here, so load and play are called directly.
        player.load();
        player.play();
        playing.await();
        assertTrue(playing.on);

        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // durationHint is the focus length the player asked for; AUDIOFOCUS_GAIN is a full,
        // non-transient request.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(audioManager).getLastAudioFocusRequest().durationHint);
        ShadowApplication shadowApp = shadowOf(app);
        // getNextStartedService consumes the recorded intent, so the call after the pause receives
        // the later start intent instead of this one.
        Notification shown = postedNotification(app, shadowApp.getNextStartedService());
        assertEquals("PAUSE", shown.actions[0].title.toString());

        // Sends the Pause action's PendingIntent as a tap on the button would, then idles so the
        // player handles it.
        shown.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!playing.on);
        // A recorded abandoned listener shows the focus was given back.
        assertNotNull(shadowOf(audioManager).getLastAbandonedAudioFocusListener());
        assertEquals("PLAY", postedNotification(app, shadowApp.getNextStartedService()).actions[0].title.toString());

        player.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioNotificationService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
    }

    /** Runs the notification service as the system does with the intent it was started with. */
    private static Notification postedNotification(Application app, Intent started) {
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand; the shadow
        // NotificationManager then returns what the service posted under NOTIFICATION_ID, or null
        // if it posted nothing.
        Robolectric.buildService(AudioNotificationService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(AndroidNotificationFramework.NOTIFICATION_ID);
    }
}
