/*
 * Fetches artwork by having Glide download the URL to a file on an IO thread, decoding that file
 * into a Bitmap and handing it to the callback on the main thread. Failures are logged through
 * Timber and the callback is not called for them. No default image is offered.
 */
package app.artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import timber.log.Timber;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

public class BitmapArtworkFetcher implements ArtworkFetcher {

    private final Context context;

    public BitmapArtworkFetcher(Context context) {
        this.context = context;
    }

    private Bitmap loadBitmap(String url) throws Exception {
        Bitmap bm = null;
        // get() blocks until the download finishes, which works here only because
        // fetchArtworkImage runs this on Schedulers.io().
        File f = Glide.with(context.getApplicationContext())
                .downloadOnly()
                .load(url)
                .submit()
                .get();
        if (f.exists()){
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bm = BitmapFactory.decodeFile(f.getAbsolutePath(), bmOptions);
        }
        return bm;
    }

    private static void logError(Throwable throwable) throws Exception {
        Timber.e(throwable);
    }

    private static void deliverBitmap(Callback callback, Bitmap bitmap) throws Exception {
        callback.onImageFetched(bitmap);
    }

    @Override
    public void fetchArtworkImage(final String url, final Callback callback) {
        // RxJava 2 treats a null returned from the callable as an error, so a missing or
        // undecodable file ends in logError instead of reaching the callback.
        Single.fromCallable(() -> loadBitmap(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    deliverBitmap(callback, bitmap);
                },
                throwable -> {
                    logError(throwable);
                });
    }

    @Override
    public Bitmap getDefaultImage() {
        return null;
    }
}
