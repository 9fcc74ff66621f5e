/*
 * Checks that ImageLoader fetches an image URL from the local content server and places a bitmap
 * in an ImageView. The server is started before each test and stopped after it. The test gives an
 * unattached view fixed layout params, starts the load, then polls until the drawable becomes a
 * BitmapDrawable.
 */
package image;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageLoaderTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(ContentServer.DEFAULT_PORT, ContentServer.DEFAULT_DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void servedImageReachesTheImageView() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Concrete 48 by 32 dimensions rather than wrap or match, since the view is never attached
        // or laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 32));

        // the href of a lesson's image relation, as the content server gives it
        ImageLoader.loadImage(view, "http://www.media.example/images/6-minute-english-240104.png");

        long end = System.currentTimeMillis() + 10_000;
        // Polls for at most ten seconds, idling the main looper on each round so callbacks posted
        // there can run, and sleeping 20 ms so the network fetch can progress.
        while (!(view.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Drawable drawable = view.getDrawable();
        // On timeout the message shows whatever drawable was there instead, for example null.
        assertTrue("got " + drawable, drawable instanceof BitmapDrawable);
    }
}
