package app.network.api;

import com.google.gson.Gson;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.config.ConfigProvider;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Base API service class that provides a standardized way to create and configure Retrofit services.
 * This class handles common network configuration such as interceptors, base URL, user agent, and caching.
 *
 * @param <T> The type of the Retrofit service interface this class will create
 */
public abstract class BaseApiService<T> {

    /**
     * The ConfigProvider given to the constructor. It is visible to subclasses.
     */
    protected final ConfigProvider configProvider;

    /**
     * The OkHttpClient builder used to create the HTTP client
     */
    private final OkHttpClient.Builder clientBuilder;

    /**
     * The object passed to the converter factory
     */
    private final Gson endpoint;

    private final Context context;

    /**
     * Caching interceptor for online/offline support
     */
    private final Interceptor cacheInterceptor;

    /**
     * Constructs a new BaseApiService with the provided configuration.
     *
     * @param clientBuilder The OkHttpClient builder to use for creating the HTTP client
     * @param endpoint The object passed to the converter factory
     * @param configProvider The configuration provider
     * @param context The application context
     */
    protected BaseApiService(OkHttpClient.Builder clientBuilder, Gson endpoint,
                             ConfigProvider configProvider, Context context) {
        // Initialize caching interceptor using lambda
        this.cacheInterceptor = chain -> interceptWithCache(chain);

        this.clientBuilder = clientBuilder;
        this.endpoint = endpoint;
        this.configProvider = configProvider;
        this.context = context;

        // Add caching interceptor to the client builder
        clientBuilder.addInterceptor(cacheInterceptor);
    }

    /**
     * Adds the User-Agent header to the request and proceeds with it,
     * falls back to the cache if an error occurs.
     *
     * @param chain The network interceptor chain
     * @return The HTTP response
     * @throws IOException If an error occurs during the request
     */
    private Response interceptWithCache(Interceptor.Chain chain) throws IOException {
        // Add the user agent header to the request
        Request request = addUserAgentHeader(chain.request());

        // Any Exception from the network attempt, not only an IOException, triggers one retry that
        // may answer only from the cache. max-stale=86400 accepts cached responses up to 24 hours
        // stale. The retry is built from chain.request() rather than from request, so it carries
        // no User-Agent set here.
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            // If online connection fails, use only-if-cached option to get from cache
            Request offlineRequest = chain.request().newBuilder()
                    .header("Cache-Control", "public, only-if-cached,max-stale=86400")
                    .build();
            Timber.e(e);
            // OkHttp answers an only-if-cached request with no usable cache entry with a 504
            // response rather than throwing. An exception from this second call propagates to the
            // caller.
            return chain.proceed(offlineRequest);
        }
    }

    /**
     * Returns the base URL for the API.
     * This URL is used as the base for all API endpoints.
     *
     * @return The base URL string
     */
    protected abstract String getBaseUrl();

    /**
     * Returns the Retrofit service class for the API.
     * This class represents the API endpoints as methods.
     *
     * @return The Retrofit service class
     */
    protected abstract Class getServiceClass();

    /**
     * Creates and returns an instance of the Retrofit service.
     * Configures the Retrofit client with the base URL, the factories
     * and the OkHttp client with interceptors.
     *
     * @return An instance of the Retrofit service with the type parameter T
     */
    public T createService() {
        // Each call builds a new OkHttpClient from the shared builder and a new Retrofit. The cast
        // to T is unchecked, so a service class that does not match T fails only where the result
        // is used.
        return (T) new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(endpoint))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(clientBuilder.build())
                .build()
                .create(getServiceClass());
    }

    /**
     * Adds a User-Agent header to the request.
     * The header includes the app name, version, device model and Android version.
     *
     * @param request The original request
     * @return A new request with the User-Agent header added
     */
    protected Request addUserAgentHeader(Request request) {
        String device = Build.MODEL;
        String android = String.valueOf(Build.VERSION.RELEASE);

        String version;
        try {
            // The package info is looked up on every request this interceptor handles.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With no package info, the header reads "StudyApp/ (Pixel 7; Android 14)". A null
            // versionName would give "StudyApp/null (...)".
            version = "";
        }

        // For example, version 2.1 on a Pixel 7 running Android 14 gives "StudyApp/2.1 (Pixel 7;
        // Android 14)".
        String userAgent = "StudyApp/" + version + " ("
                + device + "; Android " + android + ")";

        return request.newBuilder()
                .header("User-Agent", userAgent)
                .build();
    }
}
