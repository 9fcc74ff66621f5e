package network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Builds networking objects: a default Gson and an OkHttp builder with an on-disk cache.
 */
public class NetworkModule {

    Gson createClient() {
        return new GsonBuilder()
                .create();
    }

    OkHttpClient.Builder createHttpBuilder(Context context) {
        final File base = new File(context.getCacheDir(), "httpCache");
        // 10 * 1024 * 1024 = 10485760 bytes, kept in the httpCache folder of the app's cache
        // directory.
        final Cache cache = new Cache(base, 10 * 1024 * 1024L); //10MB

        OkHttpClient.Builder b = new OkHttpClient()
                .newBuilder();
        // Reads and connects give up after 10 seconds; other settings keep OkHttp defaults.
        b.readTimeout(10L, TimeUnit.SECONDS);
        b.connectTimeout(10L, TimeUnit.SECONDS);
        b.cache(cache);
        return b;
    }


}
