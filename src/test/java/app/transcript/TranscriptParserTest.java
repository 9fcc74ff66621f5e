/*
 * Checks that the transcript bundled with the app, read through the application context, is parsed
 * into cues whose times come back in milliseconds.
 */
package app.transcript;

import static org.junit.Assert.assertEquals;

import com.quarator.bbcle.logic.dataaccess.audio.model.TranscriptionCuePoint;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TranscriptParserTest {

    @Test
    public void bundledTranscriptGivesCuesInMilliseconds() throws Exception {
        List<TranscriptionCuePoint> cues = TranscriptParser.readCues(RuntimeEnvironment.getApplication());

        // Three cues are expected. Index 1 is the second cue, and its start of 4000 and end of
        // 9500 are milliseconds.
        assertEquals(3, cues.size());
        assertEquals("Today we look at some useful words.", cues.get(1).getText());
        assertEquals(4000L, cues.get(1).getStartTime());
        assertEquals(9500L, cues.get(1).getEndTime());
    }
}
