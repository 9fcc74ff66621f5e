/*
 * Binds a full-screen container to an SMP for the container's lifetime. Construction builds the
 * Mode and registers listeners that finish the container when the player stops, becomes
 * unprepared, or full screen is exited. It also attaches the playout window to the view group and
 * watches metadata to learn whether the media is audio. The isVideo flag decides whether onStop
 * pauses, and it is passed to the mode on back and destroy. onDestroy undoes each registration and
 * then tells the navigation controller to exit full screen.
 */
package uk.co.quarator.smpan.ui.fullscreen;

import android.view.ViewGroup;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

public class FullScreenPlayoutController {

    /**
     * Starts true and can only flip to false when audio metadata arrives; later video metadata
     * does not set it back.
     */
    private boolean isVideo = true;
    private Mode mode;
    private final SMP smp;
    private FullScreenContainer container;
    private final ViewGroup viewGroup;
    private final PlayoutWindow.PluginFactory[] pluginFactories;
    private SMPObservable.PlayerState.Stopped finishesTheActivityWhenSMPIsStopped;
    private SMPObservable.PlayerState.Unprepared finishesTheActivityWhenSMPIsUnprepared;
    private SMPObservable.MetadataListener detectsIfTheMediaIsNotVideo;
    private FullScreen finishTheActivityWhenExitFullscreenButtonIsPressed;

    public FullScreenPlayoutController(Mode.ModeFactory modeFactory, SMP smp, FullScreenContainer container, ViewGroup viewGroup, PlayoutWindow.PluginFactory... pluginFactories) {
        mode = modeFactory.createMode();
        this.smp = smp;
        this.container = container;
        this.viewGroup = viewGroup;
        this.pluginFactories = pluginFactories;

        onCreate();
    }

    private void displayPlayoutWindow() {
        PlayoutWindow playoutWindow = smp.playoutWindow();
        playoutWindow.attachToViewGroup(viewGroup, pluginFactories);
    }

    private void onCreate() {
        // With no SMP nothing is registered and the mode's onCreate is skipped; onDestroy and
        // onStop check smp for the same case.
        if (smp == null){
            container.finish();
            return;
        }

        mode.onCreate(smp, container);

        finishesTheActivityWhenSMPIsStopped = new SMPObservable.PlayerState.Stopped() {
            @Override
            public void stopped() {
                container.finish();
            }
        };
        smp.addStoppingListener(finishesTheActivityWhenSMPIsStopped);

        finishesTheActivityWhenSMPIsUnprepared = new SMPObservable.PlayerState.Unprepared() {
            @Override
            public void idle() {
                container.finish();
            }
        };
        smp.addUnpreparedListener(finishesTheActivityWhenSMPIsUnprepared);

        displayPlayoutWindow();

        detectsIfTheMediaIsNotVideo = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata mediaMetadata) {
                if (mediaMetadata.getMediaAvType() == MediaMetadata.MediaAvType.AUDIO) {
                    isVideo = false;
                }
            }
        };
        smp.addMetadataListener(detectsIfTheMediaIsNotVideo);

        finishTheActivityWhenExitFullscreenButtonIsPressed = new FullScreen() {
            @Override
            public void exitFullScreen() {
                container.finish();
            }

            @Override
            public void fullScreenTransitionStart() {

            }
        };

        smp.fullScreenNavigationController().addFullScreenListener(finishTheActivityWhenExitFullscreenButtonIsPressed);
    }

    public void backPressed() {
        mode.backPressed(smp, container, isVideo);
    }

    public void onDestroy() {
        if (smp != null) {
            mode.onDestroy(smp, isVideo);

            smp.removeUnpreparedListener(finishesTheActivityWhenSMPIsUnprepared);
            smp.removeStoppingListener(finishesTheActivityWhenSMPIsStopped);
            smp.removeMetadataListener(detectsIfTheMediaIsNotVideo);
            // Removing this listener before exitFullScreen means that call no longer reaches it,
            // so it does not call finish again on a container already being destroyed.
            smp.fullScreenNavigationController().removeFullScreenListener(finishTheActivityWhenExitFullscreenButtonIsPressed);
            smp.fullScreenNavigationController().exitFullScreen();
        }
    }

    public void onStop() {
        // Only video is paused when the activity stops; audio keeps playing in the background.
        if (isVideo && smp != null) {
            smp.pause();
        }
    }

}
