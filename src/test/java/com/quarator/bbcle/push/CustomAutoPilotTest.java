/*
 * Delivers push messages through the push library, taps each posted notification, and checks which
 * activity the tap starts. A push without a url extra is expected to start nothing, and a push
 * with one to start a view intent limited to the app. The library is started by creating its init
 * content provider by hand. The helper then runs delivery, the tap and main-looper processing in
 * that order.
 */
package com.quarator.bbcle.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.urbanairship.AirshipInitProvider;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomAutoPilotTest {

    /**
     * The url extra is added only when one is given, so passing null builds a push with no link.
     */
    private static Bundle push(String alert, String url) {
        Bundle push = new Bundle();
        push.putString(PushMessage.EXTRA_ALERT, alert);
        if (url != null) {
            push.putString("url", url);
        }
        return push;
    }

    /** Delivers the push, taps its notification and returns the activity that was started. */
    private static Intent deliverAndOpen(Application app, Bundle push) throws Exception {
        UAirship.shared().getPushManager().deliverPush(new PushMessage(push));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The last notification is tapped because notifications from earlier pushes in the test
        // stay posted. The push with no link must still post one, or get(-1) fails on the empty
        // list.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        posted.get(posted.size() - 1).contentIntent.send();
        // Idling runs the work the tap queued on the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the second call sees only what
        // the second tap started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedPushWithUrlStartsTheAppsViewIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the manifest's providers as the application starts; Robolectric
        // leaves that to the test.
        Robolectric.setupContentProvider(AirshipInitProvider.class, "uk.co.quarator.learningenglish.airship.init");

        assertNull(deliverAndOpen(app, push("Hello", null)));

        Intent started = deliverAndOpen(app, push("New lesson", "https://www.media.example/learningenglish/ep-123"));
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://www.media.example/learningenglish/ep-123", started.getDataString());
        // The package limits the view intent to this app.
        assertEquals("uk.co.quarator.learningenglish", started.getPackage());
    }
}
