/*
 * Runs the download journey through the app's real screens with both local servers running. The
 * test puts the device on Wi-Fi, opens a lesson from a view intent and taps Download. It then
 * plays the device's part: it copies the served file to the request's destination, marks the
 * request successful and broadcasts completion. Helpers find views by their text through StartApp
 * and tap the nearest clickable ancestor. settle advances the main looper in 50 ms steps while
 * real time also passes, so background network work can finish.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import app.binding.MediaFileItemBinding;
import app.list.BindingViewHolder;

import com.quarator.bbcle.MainApplication;

import contentserver.ContentServer;
import mediaselectorserver.MediaSelectorServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * From the app's start on Wi-Fi: a lesson's Download asks DownloadManager for the media selector's
 * URL; once the device reports it complete the lesson shows it downloaded and My learning >
 * Downloads lists it; deleting it there removes the file and the entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadTest.DeviceApplication.class)
public class DownloadTest {
    /**
     * Lesson page opened as a view intent.
     */
    private static final String LESSON = "https://www.media.example/learningenglish/6-minute-english-240104";
    /**
     * The URL the selector is expected to give, which belongs to the first supplier.
     */
    private static final String MEDIA_URL = "http://media-a.media.example/media/p0h1ab12.wav";

    @Test
    public void lessonDownloadsToMyLearningAndIsDeleted() throws Exception {
        // Both servers are stopped in finally even if an assertion fails.
        MediaSelectorServer selector = MediaSelectorServer.start(MediaSelectorServer.DEFAULT_PORT);
        ContentServer content = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // on Wi-Fi, as the active network
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Arguments are the detailed state, the network type, subtype 0, available and
            // connected.
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, true);
            // The per-type lookup and the active network both report the same connected Wi-Fi
            // info.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
            shadowOf(cm).setActiveNetworkInfo(wifi);
            ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));

            Activity lesson = StartApp.follow(StartApp.viewIntent(app, LESSON));
            find(lesson, "Download").performClick();
            // At most 200 rounds of at least 50 ms each, so about ten seconds, stopping as soon as
            // a request appears.
            for (int i = 0; i < 200 && downloads.getRequestCount() == 0; i++) {
                settle(50);
            }
            // Exactly one request is expected, so a repeated enqueue would fail here.
            assertEquals(1, downloads.getRequestCount());
            long id = requestId(downloads);
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(id));
            assertEquals(MEDIA_URL, request.getUri().toString());

            // the device fetches the file to the request's destination and reports it complete
            File file = new File(request.getDestination().getPath());
            // Creates the destination folder first, because copying into a missing directory
            // throws.
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(MEDIA_URL).openStream()) {
                // Without REPLACE_EXISTING the copy throws if a file is already at the
                // destination.
                Files.copy(in, file.toPath());
            }
            // The status is set before the broadcast, so the request already reports success when
            // the completion intent is delivered.
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            settle(1500);
            assertTrue(StartApp.texts(lesson).toString(), StartApp.texts(lesson).contains("Downloaded"));
            assertNotNull(find(lesson, "Open"));

            Activity main = StartApp.follow(StartApp.launcherIntent(app));
            tap(find(main, "My learning"));
            settle(500);
            tap(find(main, "Downloads"));
            settle(1500);
            TextView title = find(main, "Why do we sleep?");
            assertNotNull(StartApp.texts(main).toString(), title);
            assertTrue(StartApp.texts(main).toString(), StartApp.texts(main).contains("3 MB"));

            // Climbs from the title to the view that is a direct child of the RecyclerView, so
            // that row's view holder can be fetched.
            View row = title;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            // Clicking the row's status view is expected to open a confirmation dialog, which the
            // positive button then accepts.
            BindingViewHolder<?> item = (BindingViewHolder<?>) ((RecyclerView) row.getParent()).getChildViewHolder(row);
            ((MediaFileItemBinding) item.getBinding()).statusView.performClick();
            settle(500);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle(1500);
            // After deletion the file, the DownloadManager request and the list row must all be
            // gone. The lesson activity, still alive, must show "Not downloaded".
            assertFalse(file.exists());
            assertEquals(0, downloads.getRequestCount());
            assertFalse(StartApp.texts(main).toString(), StartApp.texts(main).contains("Why do we sleep?"));
            assertTrue(StartApp.texts(lesson).toString(), StartApp.texts(lesson).contains("Not downloaded"));
        } finally {
            content.stop();
            selector.stop();
        }
    }

    /** The app as a device starts it: in a new process (no WorkManager yet) named after the package. */
    public static class DeviceApplication extends MainApplication {
        @Override
        public void onCreate() {
            try {
                // Clears WorkManager's static default instance so MainApplication finds none. A
                // reflection failure becomes an IllegalStateException, so the test fails at
                // startup.
                Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            WorkManagerImpl.setDelegate(null);
            // Done before super.onCreate, so MainApplication sees both changes during its own
            // setup.
            getApplicationInfo().processName = getPackageName();
            super.onCreate();
        }
    }

    private static long requestId(ShadowDownloadManager downloads) {
        // Scans IDs upward from 0 until the shadow returns a request. It would never end without a
        // request, so it is called only after the count check.
        long id = 0;
        while (downloads.getRequest(id) == null) {
            id++;
        }
        return id;
    }

    private static void settle(long ms) throws Exception {
        // Each round advances the main looper's clock by 50 ms and runs due tasks, then sleeps 50
        // ms of real time. settle(1500) therefore takes about fifteen rounds.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** A tab's label sits inside its clickable item. */
    private static void tap(View view) {
        // Stops at once when the view itself is clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static TextView find(Activity activity, String text) {
        // Searches the whole window from its decor view. The assertNotNull checks treat a null
        // result as "not found".
        return StartApp.findText(activity.getWindow().getDecorView(), text);
    }
}
