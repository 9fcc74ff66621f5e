package uk.co.quarator.smpan.playercontroller;

import android.view.Surface;

import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

/**
 * Takes the surfaces and subtitle holders that the current decoder renders into.
 */
public interface CanManageSurfaces {
    void attachSurface(Surface surface);

    void detachSurface(Surface surface);

    void attachSubtitlesToHolder(SubtitlesHolder subtitlesHolder);

    void detachSubtitlesFromHolder(SubtitlesHolder subtitlesHolder);
}
