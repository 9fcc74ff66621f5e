package resource;

import d8.v_2;

import y8.j_2;

/**
 * A trivial {@link v_2} implementation that wraps a value that is already loaded into memory.
 */
public class SimpleResource<T> implements v_2<T> {
    protected final T value;

    /**
     * Constructs a new resource wrapping the given value.
     */
    public SimpleResource(T value) {
        this.value = j_2.d(value);
    }

    /**
     * Returns the wrapped value.
     */
    @Override
    public final T get() {
        return value;
    }

    /**
     * @return always 1.
     */
    @Override
    public final int d() {
        return 1;
    }

    @Override
    public void c() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> e() {
        return (Class<T>) value.getClass();
    }
}
