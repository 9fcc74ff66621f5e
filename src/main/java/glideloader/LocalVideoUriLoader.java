/*
 * Glide model loader that turns media-store video URIs into thumbnail InputStream loads. handles
 * accepts only media-store video URIs. buildLoadData then returns data keyed by the URI and
 * fetched through a video ThumbFetcher, but only when the size is a thumbnail size and the
 * request's target frame option equals -1; otherwise it returns null. The factory builds a new
 * loader on each call from its stored context.
 */
package glideloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.signature.ObjectKey;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public class LocalVideoUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public LocalVideoUriLoader(Context context) {
        // Keeps the application context, not the caller's, so the loader does not hold on to a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    // Only requests whose VideoDecoder.TARGET_FRAME option is set to -1 are handled here.
    private boolean isOriginalSizeRequested(Options options) {
        Long videoSize = options.get(VideoDecoder.TARGET_FRAME);
        // The null check comes first, so an unset option yields false instead of failing when null
        // is unboxed for the comparison with -1.
        return videoSize != null && videoSize == -1;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height) && isOriginalSizeRequested(options)) {
            return new ModelLoader.LoadData<>(
                    new ObjectKey(uri),
                    ThumbFetcher.buildVideoFetcher(appContext, uri)
            );
        }
        // Null means this loader does not serve the request, for example a thumbnail size with the
        // frame option unset or set to 1000.
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class LocalVideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        private final Context appContext;

        public LocalVideoUriLoaderFactory(Context context) {
            // Stored as given; the loader's constructor converts it to the application context.
            this.appContext = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new LocalVideoUriLoader(appContext);
        }

        @Override
        public void teardown() {
        }
    }
}
