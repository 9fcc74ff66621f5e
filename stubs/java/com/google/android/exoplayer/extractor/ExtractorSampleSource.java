// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A source for a plain media file. The stand-in reads the file's duration from its header, as far
 * as a WAV (RIFF) header tells it (data size over byte rate), and extracts no samples. Other
 * formats have an unknown duration.
 */
public final class ExtractorSampleSource implements SampleSource {
    private final Uri uri;
    private final DataSource dataSource;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
    }

    @Override
    public long loadDurationMs() throws IOException {
        try (InputStream stream = dataSource.open(uri)) {
            DataInputStream in = new DataInputStream(stream);
            if (!"RIFF".equals(fourCc(in))) {
                return ExoPlayer.UNKNOWN_TIME;
            }
            littleEndianInt(in);
            if (!"WAVE".equals(fourCc(in))) {
                return ExoPlayer.UNKNOWN_TIME;
            }
            long byteRate = 0;
            while (true) {
                String chunk = fourCc(in);
                long size = littleEndianInt(in) & 0xffffffffL;
                if ("data".equals(chunk)) {
                    if (byteRate == 0) {
                        throw new IOException("WAV data before its format chunk in " + uri);
                    }
                    return size * 1000 / byteRate;
                }
                long skip = size + (size & 1);
                if ("fmt ".equals(chunk)) {
                    in.readFully(new byte[8]);
                    byteRate = littleEndianInt(in) & 0xffffffffL;
                    skip -= 12;
                }
                in.readFully(new byte[(int) skip]);
            }
        }
    }

    private static String fourCc(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        return new String(id, "US-ASCII");
    }

    private static int littleEndianInt(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt());
    }
}
