/*
 * Exercises DownloadController under Robolectric. Its status depends on which ids a MediaFile
 * carries and on the Wi-Fi state, read through a WifiConnectivityChecker over a shadowed
 * ConnectivityManager. The observable returned by deleteFile must still deliver its outcome to a
 * subscriber that arrives only after the work has run. In the second test a latch marks that
 * point, released once the stub data source's lookup has finished.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.data.MediaFileDataSource;
import app.network.connectivity.WifiConnectivityChecker;

import com.quarator.bbcle.logic.dataaccess.mediafiles.model.MediaFile;

import download.DownloadStatus;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadControllerTest {

    /**
     * Builds a controller whose Wi-Fi checker sees the shadowed Wi-Fi network as connected or
     * disconnected; the status checks pass with the two null arguments.
     */
    private static DownloadController controller(boolean wifi) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The last two arguments of newInstance are isAvailable, kept true, and isConnected, which
        // follows the wifi flag, so only the connection state differs between the two controllers.
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        return new DownloadController(app, (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE),
                null, null, new WifiConnectivityChecker(cm));
    }

    @Test
    public void statusFollowsWorkerIdsAndWifi() {
        MediaFile file = new MediaFile();
        file.setLessonId("ep-240104");
        // A file with only a lesson id set has not started, so the status is NOT_INITIALIZED.
        assertEquals(DownloadStatus.NOT_INITIALIZED, controller(true).getDownloadStatus(file));

        // the URL is still being looked up: downloading on Wi-Fi, waiting without it
        file.setUuidFindUrl("6f1c1c0e-8f0a-4d55-a6a1-3f0d3c1b2a10");
        assertEquals(DownloadStatus.DOWNLOADING, controller(true).getDownloadStatus(file));
        assertEquals(DownloadStatus.WAITING_FOR_WIFI, controller(false).getDownloadStatus(file));
    }

    @Test
    public void aDeleteThatEndsBeforeTheCallerSubscribesStillReachesIt() throws Exception {
        // Counted down after findByLessonId has delivered its error, which shows the controller
        // ran its lookup before anything subscribed to the returned observable.
        CountDownLatch lookedUp = new CountDownLatch(1);
        MediaFileDataSource noRow = new MediaFileDataSource() {
            @Override
            public Single<Integer> deleteByLessonId(String lessonId) {
                return Single.just(0);
            }

            @Override
            public Flowable<MediaFile> observeByLessonId(String lessonId) {
                return Flowable.empty();
            }

            @Override
            public Single<MediaFile> findByLessonId(String lessonId) {
                // The lookup always fails and deleteByLessonId reports 0 rows, so the expected
                // true is reached without any stored row.
                return Single.<MediaFile>error(new IllegalStateException("no row")).doAfterTerminate(lookedUp::countDown);
            }

            @Override
            public Single<Long> insert(MediaFile mediaFile) {
                return Single.just(1L);
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        DownloadController controller = new DownloadController(app,
                (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE), null, noRow, null);

        Observable<Boolean> deleted = controller.deleteFile("ep-240104");
        // Waits up to 5 s and ignores whether the latch reached zero; subscribing only afterwards
        // is what makes this a late-subscriber check.
        lookedUp.await(5, TimeUnit.SECONDS);

        // test() is the first subscription; assertValue requires exactly one emitted value, equal
        // to true.
        deleted.test().assertValue(true);
    }
}
