// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Where media bytes come from: how a URI is requested, and its bytes.
 */
public interface DataSource {
    /** The request headers this source sends for the URI. */
    Map<String, String> requestHeaders(Uri uri);

    /** The URI's bytes from the start; the caller closes the stream. */
    InputStream open(Uri uri) throws IOException;
}
