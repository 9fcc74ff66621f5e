package resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A trivial {@link Resource} implementation that wraps a value that is already loaded into memory.
 */
public class SimpleResource<T> implements Resource<T> {
    protected final T value;

    /**
     * Constructs a new resource wrapping the given value.
     */
    public SimpleResource(T value) {
        this.value = Preconditions.checkNotNull(value);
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
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }
}
