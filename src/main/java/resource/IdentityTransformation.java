package resource;

import app.image.pipeline.k_2;

import android.content.Context;

import d8.v_2;

import java.security.MessageDigest;

/**
 * A {@link k_2} that simply returns the provided resource unchanged.
 */
public final class IdentityTransformation<T> implements k_2<T> {
    private static final k_2<?> IDENTITY = new IdentityTransformation<Object>();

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
    public v_2<T> a(Context context, v_2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }
}
