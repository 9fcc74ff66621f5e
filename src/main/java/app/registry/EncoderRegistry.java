/*
 * Encoders are kept in registration order, and lookups scan them under the same lock as
 * registration.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and retrieves encoders by data class.
 */
public class EncoderRegistry {

    private final List<EncoderEntry<?>> encoders = new ArrayList<>();

    private static final class EncoderEntry<T> {
        private final Class<T> type;
        final Encoder<T> encoder;

        EncoderEntry(Class<T> type, Encoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }

        @SuppressWarnings("unchecked")
        boolean handles(Class<?> dataClass) {
            // True when dataClass is the registered type or a subtype of it, so an encoder
            // registered for Object handles every class.
            return type.isAssignableFrom(dataClass);
        }
    }

    @SuppressWarnings("rawtypes")
    public synchronized <T> void register(Class<T> dataClass, Encoder<T> encoder) {
        encoders.add(new EncoderEntry(dataClass, encoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Encoder<T> getEncoder(Class<T> dataClass) {
        // The first match wins, and null means no match: registering Object before String makes
        // getEncoder(String.class) return the Object encoder.
        for (EncoderEntry<?> entry : encoders) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        return null;
    }
}
