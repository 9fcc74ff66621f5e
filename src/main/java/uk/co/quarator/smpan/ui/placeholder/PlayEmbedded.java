/*
 * Handles a click on the embedded placeholder. It hides the scene's play button, marks the request
 * to start playing, and asks the player to load it, keeping playback in the placeholder instead of
 * going full screen.
 */
package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.ButtonEvent;

/**
 * The placeholder's play action for embedded playback: loads the request to play at once, in the
 * placeholder itself.
 */
final class PlayEmbedded implements ButtonEvent {
    private final PlayRequest playRequest;
    private final SMPCommandable smpCommandable;
    private final EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene;

    PlayEmbedded(PlayRequest playRequest, SMPCommandable smpCommandable, EmbeddedPlayoutWindowScene embeddedPlayoutWindowScene) {
        this.playRequest = playRequest;
        this.smpCommandable = smpCommandable;
        this.embeddedPlayoutWindowScene = embeddedPlayoutWindowScene;
    }

    @Override
    public void clicked() {
        // The button is hidden before loading, so it is already gone by the time any loading work
        // runs.
        embeddedPlayoutWindowScene.hidePlayButton();
        // This sets autoplay on the shared request object itself, so anything else holding the
        // same request also sees autoplay set to true.
        playRequest.setAutoplay(true);
        smpCommandable.load(playRequest);
    }
}
