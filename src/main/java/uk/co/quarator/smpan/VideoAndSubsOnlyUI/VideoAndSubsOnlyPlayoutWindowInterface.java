package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

/**
 * A playout window with only the video surface and the subtitles.
 */
public interface VideoAndSubsOnlyPlayoutWindowInterface {
    void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener);

    SubtitlesHolder subtitlesHolder();
}
