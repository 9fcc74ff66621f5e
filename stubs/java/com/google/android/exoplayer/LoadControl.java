// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

/**
 * Decides how much media is buffered.
 */
public interface LoadControl {
}
