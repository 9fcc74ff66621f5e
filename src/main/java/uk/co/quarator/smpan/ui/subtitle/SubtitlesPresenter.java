/*
 * Connects a SubtitleControlsScene to the player in both directions. Clicks on the scene's turn-on
 * and turn-off buttons become subtitlesOn and subtitlesOff commands on the SMPCommandable.
 * Subtitle status callbacks from the SMPObservable change which buttons the scene shows. The
 * status listener is registered during construction, added again on attached and removed on
 * detached.
 */
package uk.co.quarator.smpan.ui.subtitle;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;

public final class SubtitlesPresenter implements AttachmentDetachmentListener {
    private final SMPCommandable smp;
    private final SMPObservable smpObservable;
    /**
     * Kept as a single instance because detached must pass the same object that was added.
     */
    private final SMPObservable.SubtitlesStatusListener subtitlesStatusListener;

    public SubtitlesPresenter(SMPCommandable smp, SMPObservable smpObservable, final SubtitleControlsScene subtitleControlsScene) {
        this.smp = smp;
        this.smpObservable = smpObservable;

        subtitleControlsScene.setTurnOnSubtitlesListener(new ButtonEvent() {
            @Override
            public void clicked() {
                SubtitlesPresenter.this.smp.subtitlesOn();
            }
        });

        subtitleControlsScene.setTurnOffSubtitlesListener(new ButtonEvent() {
            @Override
            public void clicked() {
                SubtitlesPresenter.this.smp.subtitlesOff();
            }
        });

        // Availability shows or hides the subtitles button as a whole; the on and off states
        // choose which toggle button the scene offers, always the one for the opposite state.
        subtitlesStatusListener = new SMPObservable.SubtitlesStatusListener() {
            @Override
            public void subtitlesAreAvailable() {
                subtitleControlsScene.showSubtitlesButton();
            }

            @Override
            public void subtitlesAreUnavailable() {
                subtitleControlsScene.hideSubtitlesButton();
            }

            @Override
            public void subtitlesAreOn() {
                subtitleControlsScene.showTurnSubtitlesOffButton();
            }

            @Override
            public void subtitlesAreOff() {
                subtitleControlsScene.showTurnSubtitlesOnButton();
            }
        };
        smpObservable.addSubtitlesStatusListener(subtitlesStatusListener);
    }

    @Override public void attached() {
        smpObservable.addSubtitlesStatusListener(subtitlesStatusListener);
    }

    @Override public void detached() {
        smpObservable.removeSubtitleStatusListener(subtitlesStatusListener);
    }
}
