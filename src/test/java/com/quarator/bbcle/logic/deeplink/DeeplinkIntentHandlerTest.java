/*
 * Feeds view intents for web links into a deeplink handler. It checks which action is chosen from
 * the link's path, and that a handled link is given out only once. One handler is reused across
 * several links, so each handled intent replaces what the previous one left. The helper takes the
 * deeplink straight after handling each link.
 */
package com.quarator.bbcle.logic.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeeplinkIntentHandlerTest {
    private static Deeplink handle(DeeplinkIntentHandler handler, String url) {
        handler.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return handler.getDeeplink();
    }

    @Test
    public void slugsChooseLessonProgrammeOrCategory() {
        DeeplinkIntentHandler handler = new DeeplinkIntentHandler();
        Deeplink lesson = handle(handler, "https://www.media.example/learningenglish/ep-123");
        assertEquals(Deeplink.ActionType.OpenLesson, lesson.getAction());
        assertEquals("ep-123", lesson.getContentId());
        // This link is one digit shorter than the lesson link yet is expected to open programmes,
        // so telling a lesson apart takes more than the ep- prefix.
        assertEquals(Deeplink.ActionType.OpenProgrammes,
                handle(handler, "https://www.media.example/learningenglish/ep-12").getAction());
        Deeplink category = handle(handler, "https://www.media.example/learningenglish/grammar");
        assertEquals(Deeplink.ActionType.OpenCategory, category.getAction());
        assertEquals("grammar", category.getCategory());
        // A link with nothing after the section path goes to the home screen.
        assertEquals(Deeplink.ActionType.OpenHomeScreen,
                handle(handler, "https://www.media.example/learningenglish").getAction());
    }

    @Test
    public void deeplinkIsHandedOutOnce() {
        DeeplinkIntentHandler handler = new DeeplinkIntentHandler();
        handle(handler, "https://www.media.example/learningenglish/grammar");
        // The helper has already taken the deeplink, so asking again yields nothing.
        assertNull(handler.getDeeplink());
        // A path of three segments gives no deeplink at all.
        assertNull(handle(handler, "https://www.media.example/a/b/c"));
    }
}
