// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.TrackRenderer;

/**
 * The subtitle renderer. The stand-in parses no subtitle file, so no cues are delivered.
 */
public final class TextTrackRenderer extends TrackRenderer {
    private final TextRenderer textRenderer;
    private final Looper textRendererLooper;

    public TextTrackRenderer(SampleSource source, TextRenderer textRenderer, Looper textRendererLooper) {
        super(source);
        this.textRenderer = textRenderer;
        this.textRendererLooper = textRendererLooper;
    }
}
