/*
 * Glide model loader that fetches GlideUrl models over HTTP as InputStreams. buildLoadData first
 * resolves the URL through an optional ModelCache, so equal URLs can share one instance. It then
 * pairs that URL with an HttpUrlFetcher whose timeout comes from the request options. The factory
 * owns a single cache and hands it to every loader it builds, so loaders from one factory share
 * it.
 */
package glideloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class GlideUrlModelLoader implements ModelLoader<GlideUrl, InputStream> {

   /**
    * Memory-only option with a default of 2500 ms. buildLoadData reads it as the fetcher's
    * timeout, so requests that never set it use 2500.
    */
   public static final Option<Integer> TIMEOUT_OPTION =
            Option.memory("com.bumptech.glide.load.model.stream"
                    + ".HttpGlideUrlLoader.Timeout", 2500);

    private final ModelCache<GlideUrl, GlideUrl> urlCache;

    public GlideUrlModelLoader(ModelCache<GlideUrl, GlideUrl> urlCache) {
        this.urlCache = urlCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
        GlideUrl urlRequest = url;
        // A null cache turns off reuse. When urlCache.get returns null, url is stored under the same
        // key; otherwise the returned value replaces url. Width and height are always passed as 0.
        if (urlCache != null) {
            GlideUrl cachedUrl = urlCache.get(url, 0, 0);
            if (cachedUrl == null) {
                urlCache.put(url, 0, 0, url);
            } else {
                urlRequest = cachedUrl;
            }
        }
        int timeout = options.get(TIMEOUT_OPTION).intValue();
        // The resolved URL serves as both the load's cache key and the fetcher's source.
        return new ModelLoader.LoadData<>(urlRequest, new HttpUrlFetcher(urlRequest, timeout));
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }

    /**
     * Factory for {@link glideloader.GlideUrlModelLoader}s.
     */
    public static class HttpGlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Size limit of 500 for the URL cache; this one instance is shared by every loader the
         * factory builds.
         */
        private final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GlideUrlModelLoader(cache);
        }

        @Override
        public void teardown() {
        }
    }
}
