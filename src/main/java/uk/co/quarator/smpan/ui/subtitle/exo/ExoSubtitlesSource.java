package uk.co.quarator.smpan.ui.subtitle.exo;

import java.util.List;

import subtitles.SubtitleCue;

/**
 * Listeners receive each new cue list until they are removed.
 */
public interface ExoSubtitlesSource {
    interface ExoSubtitlesListener {
        void subtitles(List<SubtitleCue> subtitles);
    }

    void addSubtitlesListener(ExoSubtitlesListener exoSubtitlesListener);

    void removeSubtitlesListener(ExoSubtitlesListener exoSubtitlesListener);
}
