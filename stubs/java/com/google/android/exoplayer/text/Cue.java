// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.text;

/**
 * One subtitle cue: a text shown on screen.
 */
public class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
