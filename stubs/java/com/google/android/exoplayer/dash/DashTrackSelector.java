// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.dash;

/**
 * Chooses the adaptation sets of a DASH manifest to play.
 */
public interface DashTrackSelector {
}
