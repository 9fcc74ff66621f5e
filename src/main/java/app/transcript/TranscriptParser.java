/*
 * Reads the transcript XML raw resource into a list of timed cue points. readCues opens the stream
 * and moves to the root "tt" element. readRoot skips each child element until it reaches "body",
 * and readBody turns every "p" child into a cue through readCueEntry. Begin and end attributes
 * become milliseconds via parseTimestamp. The stream is closed in finally even when parsing
 * throws.
 */
package app.transcript;

import android.content.Context;

import com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.resources.RawResourceIds;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TranscriptParser {

    /**
     * Reads fixed positions: hours at 0-1, minutes at 3-4, seconds at 6-7, and everything from
     * index 9 on, added as raw milliseconds. For example "00:01:02.500" gives 60000 + 2000 + 500 =
     * 62500. A null attribute gives 0.
     */
    private static long parseTimestamp(String fromTimestamp){
        long seconds = 0;
        if(fromTimestamp != null){
            String hours = fromTimestamp.substring(0,2);
            seconds += TimeUnit.HOURS.toMillis(Long.parseLong(hours));
            String minutes = fromTimestamp.substring(3,5);
            seconds += TimeUnit.MINUTES.toMillis(Long.parseLong(minutes));
            String secondsStr = fromTimestamp.substring(6,8);
            seconds += TimeUnit.SECONDS.toMillis(Long.parseLong(secondsStr));
            String milliseconds = fromTimestamp.substring(9);
            seconds += Long.parseLong(milliseconds);
        }

        //Return in milliseconds
        return seconds;
    }

    public static List<TranscriptionCuePoint> readCues(Context context) throws XmlPullParserException, IOException {

        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        parserFactory.setNamespaceAware(true);
        XmlPullParser parser = parserFactory.newPullParser();

        InputStream inputStream = context.getResources().openRawResource(RawResourceIds.transcript);
        try {
            //Want to parse raw XML, so make sure namespace support turned off
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);

            // Moves off START_DOCUMENT onto the root start tag, which readRoot's require expects;
            // any other first element makes it throw XmlPullParserException.
            parser.next();

            return readRoot(parser);
        } finally {
            inputStream.close();
        }
    }


    private static List<TranscriptionCuePoint> readBody(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "body");
        List<TranscriptionCuePoint> cues = new ArrayList<>();
        // readCueEntry consumes each p through its own end tag, so when body holds only p elements
        // the END_TAG that stops this loop is body's.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("p")) {
                cues.add(readCueEntry(parser));
            }
        }
        return cues;
    }

    private static TranscriptionCuePoint readCueEntry(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text = "";
        parser.require(XmlPullParser.START_TAG, null, "p");

        String beginStr = parser.getAttributeValue(null, "begin");
        String endStr = parser.getAttributeValue(null, "end");

        // Text is taken only when it comes straight after p's start tag, and nextTag must then
        // land on p's end tag. An empty p keeps text as "".
        if(parser.next() == XmlPullParser.TEXT){
            text = parser.getText();
            parser.nextTag();
        }

        parser.require(XmlPullParser.END_TAG, null, "p");
        return new TranscriptionCuePoint(
                text,
                parseTimestamp(beginStr),
                parseTimestamp(endStr)
        );
    }

    private static List<TranscriptionCuePoint> readRoot(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "tt");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals("body")) {
                return readBody(parser);
            } else {
                skipElement(parser);
            }
        }
        // Reached only when tt closes without a body child.
        return null;
    }

    private static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Tracks nesting depth. For <head><x/></head> it goes 1, 2, 1, 0 and stops on head's end
        // tag, so the caller's next() moves past it.
        int count = 1;
        while (count != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    count--;
                    break;
                case XmlPullParser.START_TAG:
                    count++;
                    break;
            }
        }
    }
}
