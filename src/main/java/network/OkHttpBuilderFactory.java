package network;

import android.content.Context;

import cf.c_2;
import cf.f_2;

import dg.a_2;

import ng.d0_2;

/**
 * get() reads the context from the provider on every call. Each call therefore builds a new
 * builder with its own cache and durations.
 */
public final class OkHttpBuilderFactory implements c_2<d0_2.b_2> {
    private final NetworkModule module;
    private final a_2<Context> contextProvider;

    public OkHttpBuilderFactory(NetworkModule module, a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public d0_2.b_2 get() {
        // The context is taken at call time, not when the factory is built.
        return provideBuilder(module, contextProvider.get());
    }

    public static OkHttpBuilderFactory create(NetworkModule module,
                                              a_2<Context> contextProvider) {
        return new OkHttpBuilderFactory(module, contextProvider);
    }

    public static d0_2.b_2 provideBuilder(NetworkModule instance, Context context) {
        return f_2.e(instance.createHttpBuilder(context));
    }
}
