package glideloader;

import app.image.pipeline.h_2;

import i8.g_2;
import i8.n_2;
import i8.o_2;
import i8.r_2;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements n_2<URL, InputStream> {

    private final n_2<g_2, InputStream> delegate;

    public UrlModelLoader(n_2<g_2, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public n_2.a_2<InputStream> b(URL url, int width, int height, h_2 options) {
        // Wraps the URL in g_2 and reuses the delegate, with size and options unchanged.
        return delegate.b(new g_2(url), width, height, options);
    }

    @Override
    public boolean a(URL url) {
        // Accepts any URL regardless of scheme, unlike UriModelLoader.
        return true;
    }

    /**
     * Factory for {@link glideloader.UrlModelLoader}s.
     */
    public static class UrlLoaderFactory implements o_2<URL, InputStream> {

        @Override
        public n_2<URL, InputStream> a(r_2 multiFactory) {
            // The delegate comes from multiFactory for g_2 input and InputStream output.
            return new UrlModelLoader(multiFactory.d(g_2.class, InputStream.class));
        }
    }
}
