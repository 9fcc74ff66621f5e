// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.text;

import java.util.List;

/**
 * Receives the cues to show.
 */
public interface TextRenderer {
    void onCues(List<Cue> cues);
}
