/*
 * Receives subtitle cues from ExoPlayer's text renderer and passes each batch to every registered
 * listener in registration order. Listeners are held in a plain list, and null registrations are
 * ignored. The same listener may be added more than once and then gets each batch that many times,
 * and one removal drops every copy at once.
 */
package uk.co.quarator.smpan.playback.exo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;

public final class ExoTextRenderer implements TextRenderer, ExoSubtitlesSource {

    private List<ExoSubtitlesListener> exoSubtitlesListenerList = new ArrayList<ExoSubtitlesListener>();

    @Override
    public final void addSubtitlesListener(ExoSubtitlesListener subtitlesListener) {
        if(subtitlesListener != null) {
            exoSubtitlesListenerList.add(subtitlesListener);
        }
    }

    @Override
    public final void onCues(List<Cue> list) {
        for (ExoSubtitlesListener exoSubtitlesListener : exoSubtitlesListenerList) {
            exoSubtitlesListener.subtitles(list);
        }
    }

    @Override
    public final void removeSubtitlesListener(ExoSubtitlesListener subtitlesListener) {
        if(subtitlesListener != null) {
            exoSubtitlesListenerList.removeAll(Collections.singleton(subtitlesListener));
        }
    }
}
