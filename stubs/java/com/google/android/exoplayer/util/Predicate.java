// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.util;

/**
 * A test on a value.
 */
public interface Predicate<T> {
    boolean evaluate(T input);
}
