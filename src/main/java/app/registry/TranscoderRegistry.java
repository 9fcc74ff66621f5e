/*
 * Transcoders are registered into named buckets, and bucketOrder decides the order in which
 * buckets are searched. get collects every matching transcoder, and getTranscodeClasses every
 * distinct matching output class, bucket by bucket and in registration order within each bucket. A
 * bucket joins the order the first time something registers into it, and setBucketPriorityList can
 * reorder the buckets later.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores and retrieves transcoders, grouped into ordered buckets.
 */
public class TranscoderRegistry {

    /**
     * Search order of bucket names; after setBucketPriorityList it may list names that have no
     * entries yet.
     */
    private final List<String> bucketOrder = new ArrayList<>();
    private final Map<String, List<TranscoderEntry<?, ?>>> transcoders = new HashMap<>();

    private synchronized List<TranscoderEntry<?, ?>> getOrCreateBucket(String bucket) {
        // A new bucket goes to the end of the order, so buckets not named in a priority list are
        // searched after those that are.
        if (!bucketOrder.contains(bucket)) {
            bucketOrder.add(bucket);
        }
        List<TranscoderEntry<?, ?>> entries = transcoders.get(bucket);
        if (entries == null) {
            entries = new ArrayList<>();
            transcoders.put(bucket, entries);
        }
        return entries;
    }

    /**
     * Registers the given transcoder in the given bucket.
     */
    public synchronized <Z, R> void register(String bucket,
                                             ResourceTranscoder<Z, R> transcoder, Class<Z> dataClass,
                                             Class<R> transcodeClass) {
        getOrCreateBucket(bucket).add(new TranscoderEntry<>(dataClass, transcodeClass, transcoder));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized <Z, R> List<ResourceTranscoder<Z, R>> get(Class<Z> dataClass,
                                                   Class<R> transcodeClass) {
        List<ResourceTranscoder<Z, R>> result = new ArrayList<>();
        for (String bucket : bucketOrder) {
            List<TranscoderEntry<?, ?>> entries = transcoders.get(bucket);
            // Skips names that came from a priority list but never had a transcoder registered.
            if (entries == null) {
                continue;
            }
            for (TranscoderEntry<?, ?> entry : entries) {
                if (entry.matches(dataClass, transcodeClass)) {
                    result.add((ResourceTranscoder<Z, R>) entry.transcoder);
                }
            }
        }
        return result;
    }

    /**
     * Returns the transcode classes of all registered entries that match the given classes,
     * in bucket order and without duplicates.
     *
     * @param dataClass      The data class to match.
     * @param transcodeClass The class the transcode classes have to be assignable to.
     * @return A list of the matching transcode classes.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass,
                                                                  Class<R> transcodeClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String bucket : bucketOrder) {
            List<TranscoderEntry<?, ?>> entries = transcoders.get(bucket);
            if (entries == null) {
                continue;
            }
            for (TranscoderEntry<?, ?> entry : entries) {
                if (entry.matches(dataClass, transcodeClass)
                        && !result.contains(entry.transcodeClass)) {
                    result.add((Class<R>) entry.transcodeClass);
                }
            }
        }
        return result;
    }

    public synchronized void setBucketPriorityList(List<String> buckets) {
        List<String> previousBuckets = new ArrayList<>(bucketOrder);
        bucketOrder.clear();
        // Example: with order [a, b, c], passing [c, x] gives [c, x, a, b]; the new list comes
        // first and dropped names follow in their old order.
        bucketOrder.addAll(buckets);

        for (String previousBucket : previousBuckets) {
            if (!buckets.contains(previousBucket)) {
                // Keep buckets from the previous list that are missing from the new list.
                bucketOrder.add(previousBucket);
            }
        }
    }

    private static class TranscoderEntry<Z, R> {
        private final Class<Z> dataClass;
        @SuppressWarnings("PMD.SingularField")
        final Class<R> transcodeClass;
        final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> transcodeClass,
                               ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> dataClass, Class<?> transcodeClass) {
            // The entry's data class must be the requested class or a supertype of it, and its
            // output must be the requested transcode class or a subtype of it: an entry from
            // Object to String matches get(Integer.class, CharSequence.class).
            return this.dataClass.isAssignableFrom(dataClass)
                    && transcodeClass.isAssignableFrom(this.transcodeClass);
        }
    }
}
