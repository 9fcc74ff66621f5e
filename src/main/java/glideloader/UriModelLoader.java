package glideloader;

import app.image.pipeline.h_2;

import android.net.Uri;

import i8.g_2;
import i8.n_2;
import i8.o_2;
import i8.r_2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader implements n_2<Uri, InputStream> {
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList(
                    "http", "https"
            )));

    private final n_2<g_2, InputStream> delegate;

    public UriModelLoader(n_2<g_2, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public n_2.a_2<InputStream> b(Uri uri, int width, int height, h_2 options) {
        // The URI is passed on as its string form, with size and options unchanged.
        return delegate.b(new g_2(uri.toString()), width, height, options);
    }

    @Override
    public boolean a(Uri uri) {
        // Only http and https are handled. A URI without a scheme gives null, which is not in the
        // set, so it returns false.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for {@link glideloader.UriModelLoader}s.
     */
    public static class UriLoaderFactory implements o_2<Uri, InputStream> {

        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            // The delegate comes from multiFactory for g_2 input and InputStream output.
            return new UriModelLoader(multiFactory.d(g_2.class, InputStream.class));
        }
    }
}
