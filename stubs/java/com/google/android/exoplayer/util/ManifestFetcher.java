// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer.upstream.UriDataSource;
import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Loads a manifest over HTTP on a background thread, parses it and hands it to the callback on
 * the given looper.
 */
public final class ManifestFetcher<T> {

    public interface ManifestCallback<T> {
        void onSingleManifest(T manifest);

        void onSingleManifestError(IOException e);
    }

    private final String manifestUri;
    private final UriDataSource uriDataSource;
    private final UriLoadable.Parser<T> parser;
    private volatile T manifest;
    private volatile long manifestLoadTimestamp;

    public ManifestFetcher(String manifestUri, UriDataSource uriDataSource, UriLoadable.Parser<T> parser) {
        this.manifestUri = manifestUri;
        this.uriDataSource = uriDataSource;
        this.parser = parser;
    }

    public void singleLoad(Looper callbackLooper, final ManifestCallback<T> callback) {
        final Handler handler = new Handler(callbackLooper);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T loaded = load();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSingleManifest(loaded);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSingleManifestError(e);
                        }
                    });
                }
            }
        }, "ManifestFetcher stand-in").start();
    }

    public T getManifest() {
        return manifest;
    }

    public long getManifestLoadTimestamp() {
        return manifestLoadTimestamp;
    }

    /**
     * The manifest is fetched over a direct HTTP connection, taking only request headers from
     * uriDataSource, so only http and https manifest URIs load; the library reads it through
     * uriDataSource itself.
     */
    private T load() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(manifestUri).openConnection();
        try {
            for (Map.Entry<String, String> header : uriDataSource.requestHeaders(Uri.parse(manifestUri)).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("Manifest request failed: HTTP " + code + " for " + manifestUri);
            }
            InputStream in = connection.getInputStream();
            try {
                T parsed = parser.parse(connection.getURL().toString(), in);
                manifest = parsed;
                manifestLoadTimestamp = SystemClock.elapsedRealtime();
                return parsed;
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
