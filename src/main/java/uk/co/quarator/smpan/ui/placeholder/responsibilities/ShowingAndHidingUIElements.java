/*
 * Uses only the request and the incoming events, with no fields of its own beyond them. Matching
 * media hides the play button, duration and guidance. Other media, stop, idle and end show them
 * again. The full-screen and lifecycle callbacks are ignored.
 */
package uk.co.quarator.smpan.ui.placeholder.responsibilities;

import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaDuration;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.placeholder.EmbeddedPlayoutWindowScene;
import uk.co.quarator.smpan.ui.placeholder.Responsibility;

/**
 * Shows the placeholder's play button, duration and guidance while this request's media is not
 * playing in it, and hides them while it is.
 */
public final class ShowingAndHidingUIElements implements Responsibility {
    private final EmbeddedPlayoutWindowScene scene;
    private final PlayRequest playRequest;

    public ShowingAndHidingUIElements(EmbeddedPlayoutWindowScene scene, PlayRequest playRequest) {
        this.scene = scene;
        this.playRequest = playRequest;
        // Shown at construction, so the placeholder offers play before any player event has
        // arrived.
        showCallToAction();
    }

    @Override
    public void mediaUpdated(MediaMetadata mediaMetadata) {
        // Decided on every metadata update, so loading other content brings the call to action
        // back.
        if (playRequest.isFor(mediaMetadata.getMediaContentIdentified())) {
            hideCallToAction();
        } else {
            showCallToAction();
        }
    }

    @Override
    public void stopped() {
        showCallToAction();
    }

    @Override
    public void idle() {
        showCallToAction();
    }

    @Override
    public void ended() {
        // Unlike the other responsibilities, the end of playback counts here, so a finished item
        // shows its play button again.
        showCallToAction();
    }

    @Override
    public void fullScreenTransitionStart() {
    }

    @Override
    public void exitFullScreen() {
    }

    @Override
    public void stopOnDetachIfRequired() {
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

    private void showCallToAction() {
        scene.showPlayButton();
        MediaDuration duration = playRequest.getMediaDuration();
        // UNKNOWN is compared by reference; with it, no duration call is made at all.
        if (duration != MediaDuration.UNKNOWN) {
            // One formatted value feeds both the digital display and the spoken sentence for
            // accessibility, so the two always agree.
            FormattedTime formattedTime = FormattedTime.fromMilliseconds(duration.toMilliseconds());
            scene.showDuration(formattedTime.toDigitalTime());
            scene.setDurationAccessibility(formattedTime.toSentence());
        }
        // Without a guidance message, no guidance call is made; this branch never hides a message.
        if (playRequest.hasGuidanceMessage()) {
            scene.showGuidanceMessage(playRequest.getMediaGuidanceMessage().toString());
        }
    }

    private void hideCallToAction() {
        // All three are hidden unconditionally, including duration and guidance that were never
        // shown.
        scene.hidePlayButton();
        scene.hideDuration();
        scene.hideGuidanceMessage();
    }
}
