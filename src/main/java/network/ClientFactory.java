/*
 * Dagger-style factory that supplies the Gson built by NetworkModule.createClient, a new instance
 * on each get call.
 */
package network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<Gson> {
    private final NetworkModule module;

    public ClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return provideClient(module);
    }

    public static ClientFactory create(NetworkModule module) {
        return new ClientFactory(module);
    }

    /**
     * Throws with the given message if the module returns null, instead of passing null on.
     */
    public static Gson provideClient(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.createClient(),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
