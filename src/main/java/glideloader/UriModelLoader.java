/*
 * Glide model loader that adapts http and https Uri models to the GlideUrl loader. handles checks
 * the scheme against a fixed set. buildLoadData converts the Uri to its string form, wraps it in a
 * GlideUrl and passes it, with the same size and options, to a delegate that the factory obtains
 * from Glide's registry.
 */
package glideloader;

import com.bumptech.glide.load.Options;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Scheme matching is exact and case-sensitive, so a Uri with scheme "HTTP", or with no scheme
     * at all (null), is not handled.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList(
                    "http", "https"
            )));

    private final ModelLoader<GlideUrl, InputStream> delegate;

    public UriModelLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Whatever the delegate returns, including null, is passed back unchanged.
        return delegate.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for {@link glideloader.UriModelLoader}s.
     */
    public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate comes from multiFactory for GlideUrl input and InputStream output.
            return new UriModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
