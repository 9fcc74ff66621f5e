// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.dash.mpd;

import android.os.SystemClock;

import com.google.android.exoplayer.upstream.UriDataSource;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Works out the offset between the server's clock and this device's elapsed-realtime clock from a
 * UTCTiming element. The stand-in knows the direct scheme (the time is in the manifest); other
 * schemes are reported as errors.
 */
public final class UtcTimingElementResolver {

    public interface UtcTimingCallback {
        void onTimestampResolved(UtcTimingElement utcTiming, long elapsedRealtimeOffset);

        void onTimestampError(UtcTimingElement utcTiming, IOException e);
    }

    private UtcTimingElementResolver() {
    }

    public static void resolveTimingElement(UriDataSource uriDataSource, UtcTimingElement timingElement,
                                            long timingElementElapsedRealtime, UtcTimingCallback callback) {
        if ("urn:mpeg:dash:utc:direct:2012".equals(timingElement.schemeIdUri)
                || "urn:mpeg:dash:utc:direct:2014".equals(timingElement.schemeIdUri)) {
            try {
                long serverTimeMs = parseXsDateTime(timingElement.value);
                long elapsed = timingElementElapsedRealtime == 0 ? SystemClock.elapsedRealtime() : timingElementElapsedRealtime;
                callback.onTimestampResolved(timingElement, serverTimeMs - elapsed);
            } catch (ParseException e) {
                callback.onTimestampError(timingElement, new IOException(e.getMessage(), e));
            }
        } else {
            callback.onTimestampError(timingElement, new IOException("Unsupported UTC timing scheme: " + timingElement.schemeIdUri));
        }
    }

    private static long parseXsDateTime(String value) throws ParseException {
        String text = value.trim().replace("Z", "+0000").replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2");
        String pattern = text.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSSZ" : "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text).getTime();
    }
}
