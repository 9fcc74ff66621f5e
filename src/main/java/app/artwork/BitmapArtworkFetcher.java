package app.artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ff.s_2;

import fh.a_2;

import java.io.File;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

import x7.c_2;

public class BitmapArtworkFetcher implements ArtworkFetcher {

    private final Context context;

    public BitmapArtworkFetcher(Context context) {
        this.context = context;
    }

    /**
     * Gives null when the file does not exist or cannot be decoded.
     */
    private Bitmap loadBitmap(String url) throws Exception {
        Bitmap bm = null;
        File f = c_2.t(context.getApplicationContext())
                .o()
                .B0(url)
                .E0()
                .get();
        if (f.exists()){
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bm = BitmapFactory.decodeFile(f.getAbsolutePath(), bmOptions);
        }
        return bm;
    }

    private static void logError(Throwable throwable) throws Exception {
        a_2.e(throwable);
    }

    private static void deliverBitmap(Callback callback, Bitmap bitmap) throws Exception {
        callback.onImageFetched(bitmap);
    }

    @Override
    public void fetchArtworkImage(final String url, final Callback callback) {
        // Loading and delivery run on separate schedulers. Errors are only logged, so on failure
        // the callback is never called.
        s_2.d(() -> loadBitmap(url))
                .m(bg.a_2.c())
                .h(hf.a_2.a())
                .k(bitmap -> {
                    deliverBitmap(callback, bitmap);
                },
                throwable -> {
                    logError(throwable);
                });
    }

    @Override
    public Bitmap getDefaultImage() {
        // There is no placeholder; callers always get null.
        return null;
    }
}
