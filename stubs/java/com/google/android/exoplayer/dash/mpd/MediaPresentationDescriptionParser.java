// Stand-in for part of the ExoPlayer 1.x engine (not served by Maven Central): decodes nothing.
package com.google.android.exoplayer.dash.mpd;

import android.util.Xml;

import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.upstream.UriLoadable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the parts of a DASH manifest the stand-in uses: the MPD type, its duration, the UTCTiming
 * element and the content type of each adaptation set.
 */
public class MediaPresentationDescriptionParser implements UriLoadable.Parser<MediaPresentationDescription> {

    private static final Pattern DURATION =
            Pattern.compile("^(-)?P(?:([0-9.]+)Y)?(?:([0-9.]+)M)?(?:([0-9.]+)D)?(?:T(?:([0-9.]+)H)?(?:([0-9.]+)M)?(?:([0-9.]+)S)?)?$");

    /**
     * Unlike the library's parser, which also builds representations, segment indexes and period
     * timing, this stub keeps only the MPD type, its duration, a UTCTiming element and each
     * adaptation set's content type.
     */
    @Override
    public MediaPresentationDescription parse(String connectionUrl, InputStream inputStream) throws IOException {
        try {
            XmlPullParser xpp = Xml.newPullParser();
            xpp.setInput(inputStream, null);
            if (xpp.nextTag() != XmlPullParser.START_TAG || !"MPD".equals(xpp.getName())) {
                throw new ParserException("inputStream does not contain a valid media presentation description");
            }
            boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
            long duration = parseDurationMs(xpp.getAttributeValue(null, "mediaPresentationDuration"));
            UtcTimingElement utcTiming = null;
            List<Period> periods = new ArrayList<>();
            List<AdaptationSet> adaptationSets = null;
            int event;
            while ((event = xpp.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = xpp.getName();
                    if ("UTCTiming".equals(name)) {
                        utcTiming = new UtcTimingElement(xpp.getAttributeValue(null, "schemeIdUri"), xpp.getAttributeValue(null, "value"));
                    } else if ("Period".equals(name)) {
                        adaptationSets = new ArrayList<>();
                    } else if ("AdaptationSet".equals(name) && adaptationSets != null) {
                        adaptationSets.add(new AdaptationSet(contentType(xpp)));
                    }
                } else if (event == XmlPullParser.END_TAG && "Period".equals(xpp.getName()) && adaptationSets != null) {
                    periods.add(new Period(adaptationSets));
                    adaptationSets = null;
                }
            }
            return new MediaPresentationDescription(dynamic, duration, utcTiming, periods);
        } catch (XmlPullParserException e) {
            throw new ParserException(e.getMessage());
        }
    }

    /**
     * The type comes only from the adaptation set's own contentType or mimeType attribute, so a
     * type given only on its Representation children stays unknown, whereas the library also reads
     * the representations.
     */
    private static int contentType(XmlPullParser xpp) {
        String type = xpp.getAttributeValue(null, "contentType");
        if (type == null) {
            type = xpp.getAttributeValue(null, "mimeType");
        }
        if (type == null) {
            return AdaptationSet.TYPE_UNKNOWN;
        }
        if (type.startsWith("video")) {
            return AdaptationSet.TYPE_VIDEO;
        }
        if (type.startsWith("audio")) {
            return AdaptationSet.TYPE_AUDIO;
        }
        if (type.startsWith("text") || type.startsWith("application")) {
            return AdaptationSet.TYPE_TEXT;
        }
        return AdaptationSet.TYPE_UNKNOWN;
    }

    /** An ISO 8601 duration such as PT1H2M3.5S in milliseconds, or -1 when absent. */
    static long parseDurationMs(String value) throws ParserException {
        if (value == null) {
            return -1;
        }
        Matcher matcher = DURATION.matcher(value.trim());
        if (!matcher.matches()) {
            throw new ParserException("Invalid duration: " + value);
        }
        double seconds = part(matcher.group(2)) * 31556908 + part(matcher.group(3)) * 2629739
                + part(matcher.group(4)) * 86400 + part(matcher.group(5)) * 3600
                + part(matcher.group(6)) * 60 + part(matcher.group(7));
        long ms = (long) (seconds * 1000);
        return matcher.group(1) != null ? -ms : ms;
    }

    private static double part(String group) {
        return group == null ? 0 : Double.parseDouble(group);
    }
}
