/*
 * Publishes lists of ExoPlayer text cues to registered listeners; removal takes a listener that
 * was previously added.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import java.util.List;

import com.google.android.exoplayer.text.Cue;

public interface ExoSubtitlesSource {
    interface ExoSubtitlesListener {
        void subtitles(List<Cue> subtitles);
    }

    void addSubtitlesListener(ExoSubtitlesListener exoSubtitlesListener);

    void removeSubtitlesListener(ExoSubtitlesListener exoSubtitlesListener);
}
