package network;

import ad.f_2;

import cf.c_2;

/**
 * Nothing is cached here. Every get() call builds a new client through the module.
 */
public final class ClientFactory implements c_2<f_2> {
    private final NetworkModule module;

    public ClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public f_2 get() {
        return provideClient(module);
    }

    public static ClientFactory create(NetworkModule module) {
        return new ClientFactory(module);
    }

    /**
     * Static, so callers can build the client without a factory instance.
     */
    public static f_2 provideClient(NetworkModule instance) {
        return cf.f_2.e(instance.createClient());
    }
}
