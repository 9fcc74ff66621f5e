// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A source for http(s), file, asset and content URIs; network requests send the given user agent.
 */
public final class DefaultUriDataSource implements UriDataSource {
    private final Context context;
    private final DefaultHttpDataSource httpDataSource;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        this.context = context;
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

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return httpDataSource.open(uri);
        }
        // A file URI whose path starts with /android_asset/ is opened here as a plain file,
        // whereas the library reads it from the app's assets.
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
