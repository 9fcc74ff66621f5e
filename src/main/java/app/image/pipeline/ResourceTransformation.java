package app.image.pipeline;

import android.content.Context;

import d8.v_2;

/**
 * Extends Key, so each transformation contributes to cache keys.
 */
public interface ResourceTransformation<T> extends Key {
    v_2<T> transform(Context context, v_2<T> resource, int outWidth, int outHeight);
}
