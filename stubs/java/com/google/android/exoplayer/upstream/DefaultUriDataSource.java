// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A source for http(s), file, asset and content URIs; network requests send the given user agent.
 */
public final class DefaultUriDataSource implements UriDataSource {
    private final DefaultHttpDataSource httpDataSource;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        this.httpDataSource = new DefaultHttpDataSource(userAgent, null, listener);
    }

    @Override
    public Map<String, String> requestHeaders(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return httpDataSource.requestHeaders(uri);
        }
        return new HashMap<>();
    }
}
