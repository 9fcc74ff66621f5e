package resource;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that simply returns the provided resource unchanged.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> IDENTITY = new IdentityTransformation<Object>();

    private IdentityTransformation() {
    }

    /**
     * Returns an instance of the transformation that returns the provided resource unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) IDENTITY;
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
