/*
 * Tracks two flags. ourMediaLoaded records whether the latest metadata belongs to this request,
 * and is cleared on stop or idle. windowAttached mirrors what the scene holds, so the scene only
 * gets attach or detach calls when that really changes. Media updates and exiting full screen can
 * attach the window. Stop, idle, full-screen start, other media, full-screen-only mode and detach
 * from the screen remove it.
 */
package uk.co.quarator.smpan.ui.placeholder.responsibilities;

import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene;
import uk.co.quarator.smpan.ui.placeholder.Responsibility;

/**
 * Puts the player's playout window into the placeholder while this request's media is loaded in
 * the embedded window, and takes it out when playback stops, other media is loaded or the player
 * goes full screen.
 */
public final class AttachingAndDetachingPlayoutWindow implements Responsibility {
    private final EmbeddedPlayoutWindowScene scene;
    private final PlayRequest playRequest;
    private final SMPUserInterface smpUserInterface;
    private boolean ourMediaLoaded;
    /**
     * Guards attachWindow and detachWindow so that repeated events produce no repeated scene
     * calls.
     */
    private boolean windowAttached;

    public AttachingAndDetachingPlayoutWindow(EmbeddedPlayoutWindowScene scene, PlayRequest playRequest, SMPUserInterface smpUserInterface) {
        this.scene = scene;
        this.playRequest = playRequest;
        this.smpUserInterface = smpUserInterface;
    }

    @Override
    public void mediaUpdated(MediaMetadata mediaMetadata) {
        ourMediaLoaded = playRequest.isFor(mediaMetadata.getMediaContentIdentified());
        // In full-screen-only mode there is no embedded window to show, so the window is detached
        // even when the media is this request's.
        if (ourMediaLoaded && !smpUserInterface.fullScreenNavigationController().isInFullScreenOnly()) {
            attachWindow();
        } else {
            detachWindow();
        }
    }

    @Override
    public void stopped() {
        ourMediaLoaded = false;
        detachWindow();
    }

    @Override
    public void idle() {
        ourMediaLoaded = false;
        detachWindow();
    }

    @Override
    public void ended() {
    }

    @Override
    public void fullScreenTransitionStart() {
        // ourMediaLoaded is left as it is, so exitFullScreen can reattach if this request's media
        // is still loaded.
        detachWindow();
    }

    @Override
    public void exitFullScreen() {
        // Example: load this media, go full screen, then exit, and the window comes back. If a
        // stop happened in between, the flag is false and the window stays out.
        if (ourMediaLoaded) {
            attachWindow();
        }
    }

    @Override
    public void stopOnDetachIfRequired() {
        detachWindow();
    }

    @Override
    public void rotate() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void finish() {
    }

    /**
     * Example: two mediaUpdated calls for the same media attach only once, because the second sees
     * windowAttached already true.
     */
    private void attachWindow() {
        if (!windowAttached) {
            windowAttached = true;
            scene.attachPlayoutWindow(smpUserInterface.playoutWindow());
        }
    }

    private void detachWindow() {
        if (windowAttached) {
            windowAttached = false;
            scene.detachPlayoutWindow();
        }
    }
}
