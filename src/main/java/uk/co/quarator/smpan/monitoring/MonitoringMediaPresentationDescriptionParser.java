/*
 * Parses a DASH manifest with ExoPlayer's parser while copying every byte it reads into a text
 * buffer. If parsing fails with an IOException, a ParserException is thrown instead. Its message
 * holds the original message, the headers from the provider and the body read up to the failure.
 */
package uk.co.quarator.smpan.monitoring;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

import com.google.android.exoplayer.ParserException;

public class MonitoringMediaPresentationDescriptionParser extends MediaPresentationDescriptionParser {

    private MonitoringHeaderProvider monitoringHeaderProvider;

    public MonitoringMediaPresentationDescriptionParser(MonitoringHeaderProvider monitoringHeaderProvider) {
        this.monitoringHeaderProvider = monitoringHeaderProvider;
    }

    /**
     * The no-argument form reports an empty header map in failure messages.
     */
    public MonitoringMediaPresentationDescriptionParser(){
        this(new MonitoringHeaderProvider() {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }
        });
    }

    @Override
    public MediaPresentationDescription parse(String uri, InputStream inputStream) throws IOException {
        final StringBuilder bodyBuilder = new StringBuilder();
        try {
            return super.parse(uri, new InputStream() {

                private ByteBuffer intBuf = ByteBuffer.allocateDirect(4);

                @Override
                public int read() throws IOException {
                    // InputStream's default bulk reads call read() repeatedly, so every byte the
                    // parser consumes passes through here.
                    int read = inputStream.read();
                    if (read>=0) {
                        byte[] charBuf = new byte[4];
                        // The byte is written as a four-byte big-endian int and decoded as one
                        // UTF-32 code point. For example, 0x41 becomes "A". Each byte is decoded
                        // on its own, so multi-byte UTF-8 sequences are not put back together.
                        intBuf.asIntBuffer().put(read).rewind();
                        intBuf.get(charBuf);
                        // Rewinding resets the position, so the next byte reuses the same
                        // four-byte buffer.
                        intBuf.rewind();
                        bodyBuilder.append(new String(charBuf, "UTF-32"));
                    }
                    // The -1 end-of-stream value is returned without being recorded.
                    return read;
                }
            });
        } catch (IOException e){
                // The body holds only the bytes read before the failure, not the whole stream.
                String headers = "headers=" + monitoringHeaderProvider.getHeaders().entrySet().toString();
                String body = "body=" + bodyBuilder.toString();
                throw new ParserException(e.getMessage() + " "  + headers + " " + body);
        }
    }
}
