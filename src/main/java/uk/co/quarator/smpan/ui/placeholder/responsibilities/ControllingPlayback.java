/*
 * Mirrors player events into three flags: whether this request's media is loaded, whether it is
 * video, and whether full screen is active. Host lifecycle calls act on the player only when
 * controlsPlayback is true. pause pauses only video. finish and stopOnDetachIfRequired stop
 * playback. The other callbacks do nothing.
 */
package uk.co.quarator.smpan.ui.placeholder.responsibilities;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.placeholder.Responsibility;

/**
 * Follows the host activity with this request's embedded playback: pauses video when the
 * activity pauses (audio plays on) and stops when it finishes or the placeholder leaves the screen. Playback that has gone
 * full screen is left to the full-screen screen.
 */
public final class ControllingPlayback implements Responsibility {
    private final SMPCommandable smpCommandable;
    private final PlayRequest playRequest;
    private final EmbeddedWindowPresentation presentation;
    private boolean ourMediaLoaded;
    private boolean inFullScreen;
    private boolean isVideo;

    public ControllingPlayback(SMPCommandable smpCommandable, PlayRequest playRequest, EmbeddedWindowPresentation presentation) {
        this.smpCommandable = smpCommandable;
        this.playRequest = playRequest;
        this.presentation = presentation;
    }

    @Override
    public void mediaUpdated(MediaMetadata mediaMetadata) {
        ourMediaLoaded = playRequest.isFor(mediaMetadata.getMediaContentIdentified());
        // Recomputed on each metadata update, so it always describes the most recently loaded
        // media.
        isVideo = mediaMetadata.getMediaAvType() == MediaMetadata.MediaAvType.VIDEO;
    }

    @Override
    public void stopped() {
        ourMediaLoaded = false;
    }

    @Override
    public void idle() {
        ourMediaLoaded = false;
    }

    @Override
    public void ended() {
    }

    @Override
    public void fullScreenTransitionStart() {
        // Set when the transition starts, so lifecycle calls made while full screen is active
        // leave playback alone.
        inFullScreen = true;
    }

    @Override
    public void exitFullScreen() {
        inFullScreen = false;
    }

    @Override
    public void stopOnDetachIfRequired() {
        // Only stops when this placeholder's own embedded playback is current; other media loaded
        // by the player is untouched.
        if (controlsPlayback()) {
            smpCommandable.stop();
        }
    }

    @Override
    public void rotate() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // Example: audio media gives isVideo false, so an activity pause keeps it playing; video
        // media with all flags clear is paused.
        if (controlsPlayback() && isVideo) {
            smpCommandable.pause();
        }
    }

    @Override
    public void finish() {
        if (controlsPlayback()) {
            smpCommandable.stop();
        }
    }

    private boolean controlsPlayback() {
        // A presentation set to play in full screen never controls playback, whatever the other
        // flags say, because EMBEDDED uses false while full-screen presentations use true.
        return ourMediaLoaded && !inFullScreen && !presentation.playInFullScreen;
    }
}
