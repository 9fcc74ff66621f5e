/*
 * Show and hide operations for a spacer, implemented by SubtitlesSpacer and called by
 * SMPChromePresenter.
 */
package uk.co.quarator.smpan.ui.subtitle;

public interface SubtitlesSpacerScene {
    void show();

    void hide();
}
