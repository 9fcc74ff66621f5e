// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

import java.util.Map;

/**
 * Where media bytes come from. The stand-in only tells how a URI is requested.
 */
public interface DataSource {
    /** The request headers this source sends for the URI. */
    Map<String, String> requestHeaders(Uri uri);
}
