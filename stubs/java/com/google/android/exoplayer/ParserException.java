// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer;

import java.io.IOException;

/**
 * Media data that could not be parsed.
 */
public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
