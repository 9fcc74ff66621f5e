package network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger-style factory for the OkHttp builder: each get fetches a Context from its provider and
 * asks NetworkModule for a new configured builder, which callers can adjust further before
 * building a client.
 */
public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;

    public OkHttpBuilderFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideBuilder(module, contextProvider.get());
    }

    public static OkHttpBuilderFactory create(NetworkModule module,
                                              Provider<Context> contextProvider) {
        return new OkHttpBuilderFactory(module, contextProvider);
    }

    /**
     * Throws with the given message when the module returns a null builder, instead of returning
     * it; the context is passed on as given.
     */
    public static OkHttpClient.Builder provideBuilder(NetworkModule instance, Context context) {
        return Preconditions.checkNotNull(instance.createHttpBuilder(context),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
