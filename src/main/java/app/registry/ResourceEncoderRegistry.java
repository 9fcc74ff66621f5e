/*
 * Resource encoders are kept in registration order, and get returns the first one whose class
 * accepts the requested class, or null.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and retrieves resource encoders by resource class.
 */
public class ResourceEncoderRegistry {

    /**
     * Guarded by this object's monitor through the synchronized register and get.
     */
    private final List<ResourceEncoderEntry<?>> entries = new ArrayList<>();

    public synchronized <Z> void register(Class<Z> resourceClass,
                                          ResourceEncoder<Z> encoder) {
        // Appends without checking for duplicates, so an earlier registration for the same class
        // keeps winning in get.
        entries.add(new ResourceEncoderEntry<>(resourceClass, encoder));
    }

    // Casting is safe because the class and the encoder are associated when they are
    // registered.
    @SuppressWarnings("unchecked")
    public synchronized <Z> ResourceEncoder<Z> get(Class<Z> resourceClass) {
        final int size = entries.size();
        for (int i = 0; i < size; i++) {
            final ResourceEncoderEntry<?> entry = entries.get(i);
            // handles is true when the requested class equals or extends the registered class:
            // with an encoder for Object registered first, get(String.class) returns it even if a
            // String encoder follows.
            if (entry.handles(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    private static final class ResourceEncoderEntry<T> {
        @SuppressWarnings("PMD.SingularField")
        private final Class<T> resourceClass;
        final ResourceEncoder<T> encoder;

        ResourceEncoderEntry(Class<T> resourceClass, ResourceEncoder<T> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        @SuppressWarnings("unchecked")
        boolean handles(Class<?> resourceClass) {
            return this.resourceClass.isAssignableFrom(resourceClass);
        }
    }
}
