package app.api;

/**
 * Hands out a retrofit service.
 */
public interface ApiProvider<T> {

    T get();
}
