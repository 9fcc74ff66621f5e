/*
 * Glide model loader that turns media-store image URIs into thumbnail InputStream loads. Glide
 * checks handles first, which accepts only media-store image URIs. It then calls buildLoadData,
 * which returns load data keyed by the URI and fetched through a ThumbFetcher, but only for sizes
 * that MediaStoreUtil treats as thumbnail sizes. The nested factory builds a new loader on each
 * build call from the context it holds.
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

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {

    private final Context appContext;

    public ContentUriLoader(Context context) {
        // Keeps the application context instead of the caller's, so the loader does not hold on to
        // a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Serves only sizes accepted by MediaStoreUtil.isThumbnailSize; any other size gives null.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            return new ModelLoader.LoadData<>(
                    new ObjectKey(uri),
                    ThumbFetcher.buildImageFetcher(appContext, uri)
            );
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    public static class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context appContext;

        public ContentUriLoaderFactory(Context appContext) {
            // Stored as given; the loader's constructor converts it to the application context on
            // each build.
            this.appContext = appContext;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(appContext);
        }

        @Override
        public void teardown() {
        }
    }
}
