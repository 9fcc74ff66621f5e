// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.upstream;

/**
 * A data source that reads from URIs.
 */
public interface UriDataSource extends DataSource {
}
