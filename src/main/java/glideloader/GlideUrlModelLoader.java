package glideloader;

import app.image.pipeline.h_2;

import b8.j_2;

import i8.g_2;
import i8.m_2;
import i8.n_2;
import i8.o_2;
import i8.r_2;

import java.io.InputStream;

public class GlideUrlModelLoader implements n_2<g_2, InputStream> {

   public static final a8.g_2<Integer> TIMEOUT_OPTION =
            a8.g_2.f("com.bumptech.glide.load.model.stream"
                    + ".HttpGlideUrlLoader.Timeout", 2500);

    private final m_2<g_2, g_2> urlCache;

    public GlideUrlModelLoader(m_2<g_2, g_2> urlCache) {
        this.urlCache = urlCache;
    }

    @Override
    public n_2.a_2<InputStream> b(g_2 url, int width, int height, h_2 options) {
        g_2 urlRequest = url;
        // A null cache turns off reuse. When urlCache.a returns null, url is stored under the same
        // key; otherwise the returned value replaces url. Width and height are always passed as 0.
        if (urlCache != null) {
            g_2 cachedUrl = urlCache.a(url, 0, 0);
            if (cachedUrl == null) {
                urlCache.b(url, 0, 0, url);
            } else {
                urlRequest = cachedUrl;
            }
        }
        // The timeout is read from the request options using the key declared above.
        int timeout = options.c(TIMEOUT_OPTION).intValue();
        return new n_2.a_2<>(urlRequest, new j_2(urlRequest, timeout));
    }

    @Override
    public boolean a(g_2 url) {
        return true;
    }

    /**
     * Factory for {@link glideloader.GlideUrlModelLoader}s.
     */
    public static class HttpGlideUrlLoaderFactory implements o_2<g_2, InputStream> {

        /**
         * One cache instance shared by every loader this factory creates.
         */
        private final m_2<g_2, g_2> cache = new m_2<>(500L);

        @Override
        public n_2<g_2, InputStream> a(r_2 multiFactory) {
            return new GlideUrlModelLoader(cache);
        }
    }
}
